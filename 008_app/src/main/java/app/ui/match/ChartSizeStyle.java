package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless column config with a fixed 334 by 113 size and `d(false)` applied.
 */
public final class ChartSizeStyle extends Lambda implements Function1 {
    public static final ChartSizeStyle INSTANCE = new ChartSizeStyle();

    public ChartSizeStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.g0 builder = (s.b.a.a.m.g0) value;
        builder.g(7.5f);
        builder.e(8.0f);
        builder.a(334.0f, 113.0f);
        builder.d(false);
        builder.a(s.b.a.a.f.b.COLUMN);
        return Unit.INSTANCE;
    }
}
