/*
 * Configures the reward background: an absolutely positioned spacer pinned at zero on all four
 * sides, with a source from RewardPanelPresenter.rewardImageUrl applied to a fixed asset path.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.SpacerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardBackgroundImage4 extends Lambda implements Function1 {
    /**
     * RewardBackgroundOwner that created this block; the presenter is found four owner levels up
     * from here and must not be null when rewardImageUrl is called.
     */
    public final RewardBackgroundOwner owner;

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        spacerScope.absolute();
        // With absolute() and all four offsets at zero, the image is taken out of the normal flow
        // and stretched over its parent instead of being placed among the siblings.
        spacerScope.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        // The presenter is held by the page that encloses this chain of builders.
        ViewDsl.src$default(spacerScope,
                ((RewardPanelPresenter) this.owner.owner.owner.owner.val$presenterRef.value)
                .rewardImageUrl("https://assets.example/cdn/archive/folder/ExitDetainment/RewardBackground.png"),
                false, 2, null);
        return Unit.INSTANCE;
    }

    public RewardBackgroundImage4(RewardBackgroundOwner rewardBackgroundOwner) {
        super(1);
        this.owner = rewardBackgroundOwner;
    }
}
