/*
 * Registers a new TreasureboxBackdrop on the given scope through b, built with this callback as
 * its owner. That backdrop then reaches the asset source by walking up through this object's
 * owner.
 */
package app.ui.exit;

/**
 * Adds the treasure box background image ({@link TreasureboxBackdrop}).
 */
public final class TreasureboxSoonBackdrop extends o.r.c.i implements o.r.b.b<n.b.a.a.m.h, o.n_2> {

    public final TreasureboxSoonScreen owner;

    public TreasureboxSoonBackdrop(TreasureboxSoonScreen treasureboxSoonScreen) {
        super(1);
        this.owner = treasureboxSoonScreen;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.h $this$Canvas) {
        n.b.a.a.m.h scope = $this$Canvas;
        if (scope != null) {
            scope.b(new TreasureboxBackdrop(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
