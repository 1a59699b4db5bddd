package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless single-argument callback, so one shared INSTANCE serves every call site; it receives
 * the builder to configure.
 */
public final class ChartFrameStyle extends Lambda implements Function1 {
    public static final ChartFrameStyle INSTANCE = new ChartFrameStyle();

    public ChartFrameStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.i builder = (s.b.a.a.m.i) value;
        builder.f(8.0f);
        builder.e(8.0f);
        builder.b(15.0f);
        // The 0.06f second argument is passed alongside the colour value; editing the colour keeps
        // that value unless it is changed too.
        builder.a(new s.b.a.a.a.l(16777215L, 0.06f));
        builder.n();
        return Unit.INSTANCE;
    }
}
