/*
 * On each call, returns the team label that RankDataUtil computes from the data holder reached
 * through the owner chain.
 */
package app.rank.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankTeamLabelProvider extends Lambda implements Function0 {
    /**
     * The first step of the chain up to the data holder.
     */
    public final RankDataUtilOwner owner;

    public RankTeamLabelProvider(RankDataUtilOwner rankDataUtilOwner) {
        super(0);
        this.owner = rankDataUtilOwner;
    }

    @Override
    public Object invoke() {
        return RankDataUtil.getTeamLabel(this.owner.owner.owner.owner.owner.owner.owner.owner.owner);
    }
}
