package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds one star image view from StarImageAttrs linked to this builder.
 */
public final class StarImageView extends Lambda implements Function1 {
    public final StarItemBlock owner;

    public StarImageView(StarItemBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.s view = (g.b.a.a.m.q) o;
        if (view != null) {
            view.b(new StarImageAttrs(this));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
