package app.torravo;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The panel: its parts one under another.
 */
public final class PanelStyle extends Lambda implements Function1 {
    public static final PanelStyle INSTANCE = new PanelStyle();

    public PanelStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionColumn();
        return Unit.INSTANCE;
    }
}
