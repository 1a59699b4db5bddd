package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared attribute block for a thin vertical divider at 10% opacity.
 */
public final class VerticalDividerAttrs extends Lambda implements Function1 {
    public static final VerticalDividerAttrs INSTANCE = new VerticalDividerAttrs();

    public VerticalDividerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h_2 attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.d(12.0f);
            attr.m(0.5f);
            attr.a(new g.b.a.a.a.m(16777215L, 0.1f));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
