package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team's ban row: its name, then its banned maps side by side.
 */
public final class ChartStyle extends Lambda implements Function1 {
    public static final ChartStyle INSTANCE = new ChartStyle();

    public ChartStyle() {
        super(1);
    }

    /**
     * Lays the name and the ban cards out left to right. The shared INSTANCE is stateless.
     */
    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionRow();
        return Unit.INSTANCE;
    }
}
