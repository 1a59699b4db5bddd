/*
 * Builds one reward entry: ExitRewardsAttr styles the scope, then a leading image, a trailing
 * image and an action are added in that order, each holding this object.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import app.ui.model.RewardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitRewardsStyle extends Lambda implements Function1 {
    public final ExitRewardsOwner owner;
    /**
     * Reward item shown by this entry, stored as given with no null check; the child builders
     * reach it through their owner field.
     */
    public final RewardItem detail;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitRewardsAttr.INSTANCE);
        ViewDsl.image(screenScope, new ExitRewardsLeadingImage(this));
        ViewDsl.image(screenScope, new ExitRewardsTrailingImage(this));
        // ExitDialogActionStyle wraps this object again when it builds its attribute, so the
        // action also sees detail.
        ViewDsl.action(screenScope, new ExitDialogActionStyle(this));
        return Unit.INSTANCE;
    }

    public ExitRewardsStyle(ExitRewardsOwner exitRewardsOwner, RewardItem rewardItem) {
        super(1);
        this.owner = exitRewardsOwner;
        this.detail = rewardItem;
    }
}
