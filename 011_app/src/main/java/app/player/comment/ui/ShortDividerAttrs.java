package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared attribute block for the short divider, drawn as a 24-bit colour at 15% opacity.
 */
public final class ShortDividerAttrs extends Lambda implements Function1 {
    public static final ShortDividerAttrs INSTANCE = new ShortDividerAttrs();

    public ShortDividerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h_2 attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.a(new g.b.a.a.a.m(16777215L, 0.15f));
            attr.m(5.0f);
            attr.d(0.58f);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
