package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton that places the bundled "vs" image at a fixed size.
 */
public final class VsIconImage extends Lambda implements Function1 {
    public static final VsIconImage INSTANCE = new VsIconImage();

    public VsIconImage() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.n builder = (s.b.a.a.m.n) value;
        builder.e(9.0f);
        builder.a(11.0f, 8.5f);
        builder.n();
        s.b.a.a.a.i.a(builder, s.b.a.a.a.f0.e.c.b("tmes_data_vs.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}
