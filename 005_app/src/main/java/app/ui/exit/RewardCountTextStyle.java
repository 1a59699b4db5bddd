/*
 * Styles the reward count as bold text at font size 10, moved 3 units right and 13 up, and fills
 * it with the count of the RewardItem held by RewardCountOwner.
 */
package app.ui.exit;

import app.ui.game.main.model.RewardItem;
import app.ui.kit.dsl.base.Color;
import app.ui.kit.dsl.view.TextScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardCountTextStyle extends Lambda implements Function1 {
    public final RewardCountBinder owner;

    public RewardCountTextStyle(RewardCountBinder rewardCountBinder) {
        super(1);
        this.owner = rewardCountBinder;
    }

    @Override
    public Object invoke(Object obj) {
        TextScope textScope = (TextScope) obj;
        if (textScope != null) {
            textScope.bold();
            textScope.marginLeft(3.0f);
            textScope.marginTop(-13.0f);
            textScope.fontSize(10.0f);
            // Two owner hops lead from this style through RewardCountBinder to the
            // RewardCountOwner and its item.
            RewardItem rewardItem = this.owner.owner.item;
            // The count is shown as a decimal string, so a count of 12 becomes the text "12".
            textScope.text(String.valueOf((rewardItem != null ? Integer.valueOf(rewardItem.count) : null).intValue()));
            textScope.color(new Color(4294967295L));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
