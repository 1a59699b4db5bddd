/*
 * Configures the treasure box background image. It calls i, then h, a, g and c each with 0, then
 * resolves a fixed image path through the ButtonAssets three owners up at holder.source and gives
 * it to n.b.a.a.a.i.a.
 */
package app.ui.exit;

/**
 * Treasure box background image, stretched over its parent.
 */
public final class TreasureboxBackdrop extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final TreasureboxSoonBackdrop owner;

    public TreasureboxBackdrop(TreasureboxSoonBackdrop treasureboxSoonBackdrop) {
        super(1);
        this.owner = treasureboxSoonBackdrop;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Box) {
        n.b.a.a.m.e scope = $this$Box;
        if (scope != null) {
            scope.i();
            scope.h(0.0f);
            scope.a(0.0f);
            scope.g(0.0f);
            scope.c(0.0f);
            // A holder.source of another type throws ClassCastException.
            n.b.a.a.a.i.a(scope, ((ButtonAssets) this.owner.owner.owner.holder.source).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/Background_TreasureboxSoon.png"), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
