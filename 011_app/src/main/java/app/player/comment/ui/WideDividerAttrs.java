package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless attribute block for the wide divider; the single instance is reused by every
 * caller.
 */
public final class WideDividerAttrs extends Lambda implements Function1 {
    public static final WideDividerAttrs INSTANCE = new WideDividerAttrs();

    public WideDividerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h_2 attr = (g.b.a.a.m.d) o;
        // A null receiver is rejected by throwing from the helper before any attribute is set.
        if (attr == null) {
            h.p.c.i.a("receiver$0");
            throw null;
        }
        attr.c(1.0f);
        attr.g(2.0f);
        attr.h(2.0f);
        // Colour is a 24-bit value drawn at 15% opacity, not a full ARGB value.
        attr.a(new g.b.a.a.a.m(16777215L, 0.15f));
        attr.d(0.58f);
        attr.m(105.5f);
        return Unit.INSTANCE;
    }
}
