package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared attribute block for the empty-state image: a fixed 51 by 51 square.
 */
public final class EmptyImageAttrs extends Lambda implements Function1 {
    public static final EmptyImageAttrs INSTANCE = new EmptyImageAttrs();

    public EmptyImageAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.n attr = (g.b.a.a.m.n) o;
        if (attr != null) {
            attr.a(51.0f, 51.0f);
            // The trailing false, 2, null arguments leave the helper's second option at its
            // default.
            g.b.a.a.a.j.a(attr, g.b.a.a.a.g0.e.c.a("tmes_empty.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
