/*
 * Lays out the rewards from the PrizeList's reward config. ScoreState styles the ScreenScope, then
 * one box child per RewardItem is added in list order, each built by a RewardItemsBuilder that
 * carries its item. An empty rewards list leaves the screen with only its attributes.
 */
package app.ui.exit;

import app.ui.game.main.model.RewardItem;
import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardItemsScreenBuilder extends Lambda implements Function1 {
    public final RewardItemsOwner owner;

    public RewardItemsScreenBuilder(RewardItemsOwner rewardItemsOwner) {
        super(1);
        this.owner = rewardItemsOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        if (screenScope != null) {
            screenScope.attr(ScoreState.INSTANCE);
            // one box per reward item
            for (RewardItem rewardItem : PrizeList.getRewardConfig((PrizeList) this.owner.owner.capturedOwner.element).rewards) {
                // A new builder for each item binds every box to its own RewardItem, because the
                // builder's item field is final.
                NodeHelpers.box(screenScope, new RewardItemsBuilder(this, rewardItem));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
