/*
 * Builds one reward cell for a single RewardItem. DefaultScreenStyle styles the ScreenScope, then
 * three children are added in order: an image from RewardItemAction, an image from
 * RewardCountAction and a label from RewardBackgroundAction. Each child holds this builder, so it
 * can reach both the item and the screen builder above.
 */
package app.ui.exit;

import app.ui.game.main.model.RewardItem;
import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardItemsBuilder extends Lambda implements Function1 {
    public final RewardItemsScreenBuilder owner;
    /**
     * The reward this cell shows, set once per cell by RewardItemsScreenBuilder's loop.
     */
    public final RewardItem item;

    public RewardItemsBuilder(RewardItemsScreenBuilder rewardItemsScreenBuilder, RewardItem rewardItem) {
        super(1);
        this.owner = rewardItemsScreenBuilder;
        this.item = rewardItem;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        if (screenScope != null) {
            screenScope.attr(DefaultScreenStyle.INSTANCE);
            NodeHelpers.image(screenScope, new RewardItemAction(this));
            NodeHelpers.image(screenScope, new RewardCountAction(this));
            NodeHelpers.label(screenScope, new RewardBackgroundAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
