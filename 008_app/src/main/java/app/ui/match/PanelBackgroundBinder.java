package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The panel's body: the ban / pick column and the data column side by side.
 */
public final class PanelBackgroundBinder extends Lambda implements Function1 {
    /**
     * This builder has no state, so one shared instance serves every panel.
     */
    public static final PanelBackgroundBinder INSTANCE = new PanelBackgroundBinder();

    public PanelBackgroundBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionRow();
        return Unit.INSTANCE;
    }
}
