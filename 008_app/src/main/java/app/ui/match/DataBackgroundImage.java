package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless full-bleed background image with all four offsets at zero.
 */
public final class DataBackgroundImage extends Lambda implements Function1 {
    public static final DataBackgroundImage INSTANCE = new DataBackgroundImage();

    public DataBackgroundImage() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.n builder = (s.b.a.a.m.n) value;
        builder.l();
        builder.a(0.0f, 0.0f, 0.0f, 0.0f);
        builder.n();
        s.b.a.a.a.i.a(builder, s.b.a.a.a.f0.e.c.b("tmes_data_bg.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}
