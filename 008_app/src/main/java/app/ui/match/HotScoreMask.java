package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless mask image anchored at 0,0 with a fixed 41.5 by 162 size.
 */
public final class HotScoreMask extends Lambda implements Function1 {
    public static final HotScoreMask INSTANCE = new HotScoreMask();

    public HotScoreMask() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.n builder = (s.b.a.a.m.n) value;
        builder.l();
        builder.i(0.0f);
        builder.h(0.0f);
        builder.a(41.5f, 162.0f);
        s.b.a.a.a.i.a(builder, s.b.a.a.a.f0.e.c.b("tmes_hot_score_mask.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}
