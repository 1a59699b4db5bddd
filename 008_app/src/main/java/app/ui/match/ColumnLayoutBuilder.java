package app.ui.match;

import com.tencent.kuikly.core.views.ScrollerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The control score's rounds, side by side.
 */
public final class ColumnLayoutBuilder extends Lambda implements Function1 {
    public static final ColumnLayoutBuilder INSTANCE = new ColumnLayoutBuilder();

    public ColumnLayoutBuilder() {
        super(1);
    }

    /**
     * A row-direction scroller, so rounds wider than the view scroll sideways. It is stateless and
     * shared.
     */
    @Override
    public Object invoke(Object obj) {
        ((ScrollerAttr) obj).flexDirectionRow();
        return Unit.INSTANCE;
    }
}
