/*
 * Sets the reward background picture on a SpacerScope positioned absolutely and inset 1.5 units
 * from each side. The source URL comes from the PrizeList reached five owner hops up.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.SpacerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardBackgroundImage extends Lambda implements Function1 {
    public final RewardBackgroundBinder owner;

    public RewardBackgroundImage(RewardBackgroundBinder rewardBackgroundBinder) {
        super(1);
        this.owner = rewardBackgroundBinder;
    }

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        if (spacerScope != null) {
            spacerScope.absolute();
            spacerScope.margin(1.5f, 1.5f, 1.5f, 1.5f);
            // Five owner hops reach capturedOwner; assetUrl on its PrizeList turns the fixed asset
            // path into the spacer's image source.
            NodeHelpers.src$default(spacerScope, ((PrizeList) this.owner.owner.owner.owner.owner.capturedOwner.element).assetUrl("https://assets.example/cdn/archive/folder/ExitDetainment/RewardBackground.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
