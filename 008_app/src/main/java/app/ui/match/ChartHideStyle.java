package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton that attaches ChartHideContent to the chart.
 */
public final class ChartHideStyle extends Lambda implements Function1 {
    public static final ChartHideStyle INSTANCE = new ChartHideStyle();

    public ChartHideStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.c.f chart = (s.b.a.a.c.f) value;
        s.b.a.a.a.i.h(chart, ChartHideContent.INSTANCE);
        return Unit.INSTANCE;
    }
}
