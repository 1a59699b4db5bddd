/*
 * Builds the reward list. It passes RewardListStyle to the container and then adds one
 * RewardItemSetup for each entry in the PrizeList's reward data, keeping the list's order.
 */
package app.ui.exit;

import app.ui.model.RewardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardsList extends Lambda implements Function1 {
    public final RewardsOwner owner;

    public RewardsList(RewardsOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.c $receiver = (n.b.a.a.m.c) object;
        if ($receiver != null) {
            $receiver.b(RewardListStyle.INSTANCE);
            // The PrizeList is two owner links up, at val$d.component. With an empty rewards list
            // the loop does nothing and only the styled container remains.
            for (RewardItem reward : PrizeList.getRewardData((PrizeList) owner.owner.val$d.component).rewards) {
                n.b.a.a.a.i.h($receiver, new RewardItemSetup(this, reward));
            }
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
