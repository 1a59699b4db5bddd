package app.ui.match;

import com.tencent.kuikly.core.base.ViewBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rule panel lies over the data column.
 */
public final class EmptyChartConfigurer extends Lambda implements Function1 {
    public static final EmptyChartConfigurer INSTANCE = new EmptyChartConfigurer();

    public EmptyChartConfigurer() {
        super(1);
    }

    /**
     * Zero insets on all four sides stretch the panel over its whole parent.
     */
    @Override
    public Object invoke(Object obj) {
        ((ViewBase) obj).absolutePosition(0f, 0f, 0f, 0f);
        return Unit.INSTANCE;
    }
}
