package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared attribute block: a centred row with a fixed 6.5 value set first.
 */
public final class CenteredRowAttrs extends Lambda implements Function1 {
    public static final CenteredRowAttrs INSTANCE = new CenteredRowAttrs();

    public CenteredRowAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.d attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.i(6.5f);
            attr.a(g.b.a.a.f.b.ROW);
            attr.b(g.b.a.a.f.a.CENTER);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
