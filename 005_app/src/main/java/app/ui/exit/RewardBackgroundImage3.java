/*
 * Configures the reward background image. It calls i, passes 1.5 four times to a, then resolves a
 * fixed image path through the PrizeList five owners up at holder.source and gives it to
 * n.b.a.a.a.i.a.
 */
package app.ui.exit;

/**
 * Reward background image, inset by 1.5 on every side.
 */
public final class RewardBackgroundImage3 extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final RewardBackgroundBindings owner;

    public RewardBackgroundImage3(RewardBackgroundBindings rewardBackgroundBindings) {
        super(1);
        this.owner = rewardBackgroundBindings;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Box) {
        n.b.a.a.m.e scope = $this$Box;
        if (scope != null) {
            scope.i();
            scope.a(1.5f, 1.5f, 1.5f, 1.5f);
            // holder.source must be a PrizeList or the cast throws.
            n.b.a.a.a.i.a(scope, ((PrizeList) this.owner.owner.owner.owner.owner.holder.source).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/RewardBackground.png"), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
