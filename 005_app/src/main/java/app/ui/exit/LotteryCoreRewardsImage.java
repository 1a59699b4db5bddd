/*
 * Configures the lottery core rewards image. It calls d with 12, f with 4 and a with 216 and 136,
 * then resolves a fixed image path through the LotteryCoreAssets at holder.source and hands it to
 * n.b.a.a.a.i.a.
 */
package app.ui.exit;

/**
 * Lottery core rewards image (216x136).
 */
public final class LotteryCoreRewardsImage extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final LotteryCoreScreen owner;

    public LotteryCoreRewardsImage(LotteryCoreScreen lotteryCoreScreen) {
        super(1);
        this.owner = lotteryCoreScreen;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Box) {
        n.b.a.a.m.e scope = $this$Box;
        if (scope != null) {
            scope.d(12.0f);
            scope.f(4.0f);
            scope.a(216.0f, 136.0f);
            n.b.a.a.a.i.a(scope, ((LotteryCoreAssets) this.owner.owner.owner.owner.holder.source).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/LotteryCoreRewards.png"), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
