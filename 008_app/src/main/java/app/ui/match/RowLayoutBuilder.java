package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The two teams' settlement tables side by side.
 */
public final class RowLayoutBuilder extends Lambda implements Function1 {
    /**
     * This builder has no state, so one shared instance serves every settlement.
     */
    public static final RowLayoutBuilder INSTANCE = new RowLayoutBuilder();

    public RowLayoutBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionRow();
        return Unit.INSTANCE;
    }
}
