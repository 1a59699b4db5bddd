/*
 * Returns the rank data's show flag as a boolean. The flag is read anew on each invocation, so the
 * caller gets the value at call time, not one captured at construction.
 */
package app.rank.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankShowFlagProvider extends Lambda implements Function0 {
    public final RankPanelModel owner;

    public RankShowFlagProvider(RankPanelModel rankPanelModel) {
        super(0);
        this.owner = rankPanelModel;
    }

    @Override
    public Object invoke() {
        // Walks the owner chain from RankPanelModel to the RankDataUtil that owns the show-flag
        // delegate.
        RankDataUtil rankDataUtil = this.owner.owner.owner.owner;
        // reads the delegated boolean property at index 13
        return ((Boolean) rankDataUtil.showFlagDelegate.getValue(rankDataUtil, RankDataUtil.delegatedProperties[13])).booleanValue();
    }
}
