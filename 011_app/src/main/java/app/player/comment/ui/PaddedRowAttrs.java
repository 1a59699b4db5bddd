/*
 * Stateless attribute block that calls i with no argument, l with 10 and k with 14, then passes
 * the ROW and CENTER constants to a and b. It is shared through INSTANCE.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaddedRowAttrs extends Lambda implements Function1 {
    public static final PaddedRowAttrs INSTANCE = new PaddedRowAttrs();

    public PaddedRowAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.d attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.i();
            attr.l(10.0f);
            attr.k(14.0f);
            attr.a(g.b.a.a.f.b.ROW);
            attr.b(g.b.a.a.f.a.CENTER);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
