/*
 * Styles a text scope for one reward item. It calls h, e with 3, f with -13 and j with 10, then
 * sets the item's count as text along with a fixed color number.
 */
package app.ui.exit;

import app.ui.data.RewardItem;

/**
 * Text showing the count of the reward item.
 */
public final class RewardCountText extends o.r.c.i implements o.r.b.b<n.b.a.a.m.r, o.n_2> {

    public final RewardCountBindings owner;

    public RewardCountText(RewardCountBindings rewardCountBindings) {
        super(1);
        this.owner = rewardCountBindings;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.r $this$Box) {
        n.b.a.a.m.r scope = $this$Box;
        if (scope != null) {
            scope.h();
            scope.e(3.0f);
            scope.f(-13.0f);
            scope.j(10.0f);
            RewardItem rewardItem = this.owner.owner.rewardItem;
            // The count is boxed and unboxed, then String.valueOf gives its decimal form, for
            // example count 12 becomes "12".
            scope.b(String.valueOf((rewardItem != null ? Integer.valueOf(rewardItem.count) : null).intValue()));
            scope.b(new n.b.a.a.a.j(4294967295L));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
