/*
 * Callback that registers the stateless CardTextStyle.INSTANCE on the given scope through b. A
 * null scope ends in throw null instead.
 */
package app.ui.exit;

/**
 * Applies {@link CardTextStyle} to the view.
 */
public final class CardTextLayout extends o.r.c.i implements o.r.b.b<n.b.a.a.m.h, o.n_2> {

    public final CardTextScreen owner;

    public CardTextLayout(CardTextScreen cardTextScreen) {
        super(1);
        this.owner = cardTextScreen;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.h $this$Canvas) {
        n.b.a.a.m.h scope = $this$Canvas;
        if (scope != null) {
            scope.b(CardTextStyle.INSTANCE);
            return o.n_2.a;
        }
        // Reached only with a null scope. throw null raises NullPointerException if the preceding
        // call returns.
        o.r.c.h.a("");
        throw null;
    }
}
