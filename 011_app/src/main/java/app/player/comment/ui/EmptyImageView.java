package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared view builder that applies the empty-state image attributes.
 */
public final class EmptyImageView extends Lambda implements Function1 {
    public static final EmptyImageView INSTANCE = new EmptyImageView();

    public EmptyImageView() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.s view = (g.b.a.a.m.q) o;
        if (view != null) {
            view.b(EmptyImageAttrs.INSTANCE);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
