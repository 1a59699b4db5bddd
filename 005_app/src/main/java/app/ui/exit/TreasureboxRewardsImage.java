/*
 * Configures the treasure box core rewards image. It calls i and passes four zeros to a. It then
 * builds the image value with AppLogger.assets.buildUrl from a fixed path and the title of the
 * TreasureboxScreen at holder.source.
 */
package app.ui.exit;

import app.ui.base.AppLogger;

/**
 * Treasure box core rewards image, filling its parent.
 */
public final class TreasureboxRewardsImage extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final TreasureboxRewardsHolder owner;

    public TreasureboxRewardsImage(TreasureboxRewardsHolder treasureboxRewardsHolder) {
        super(1);
        this.owner = treasureboxRewardsHolder;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Box) {
        n.b.a.a.m.e scope = $this$Box;
        if (scope != null) {
            scope.i();
            scope.a(0.0f, 0.0f, 0.0f, 0.0f);
            // holder.source must be a TreasureboxScreen or the cast throws.
            n.b.a.a.a.i.a(scope, AppLogger.assets.buildUrl("https://assets.example/cdn/archive/folder/ExitDetainment/TreasureboxCoreRewards.png", ((TreasureboxScreen) this.owner.owner.owner.owner.owner.holder.source).title), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
