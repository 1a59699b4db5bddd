package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless column layout config; the two sizes passed to `a` are 422 and 279.5.
 */
public final class ColumnChartConfig extends Lambda implements Function1 {
    public static final ColumnChartConfig INSTANCE = new ColumnChartConfig();

    public ColumnChartConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.i builder = (s.b.a.a.m.i) value;
        builder.g(42.5f);
        builder.a(422.0f, 279.5f);
        builder.a(s.b.a.a.f.b.COLUMN);
        return Unit.INSTANCE;
    }
}
