/*
 * Places the lottery label picture as an absolutely positioned 77 by 34 spacer, 13 units from the
 * left and 68 above its container's top. The picture source comes from the AssetSource found six
 * owner hops up.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.SpacerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LotteryLabelImage extends Lambda implements Function1 {
    public final LotteryLabelOwner owner;

    public LotteryLabelImage(LotteryLabelOwner lotteryLabelOwner) {
        super(1);
        this.owner = lotteryLabelOwner;
    }

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        if (spacerScope != null) {
            // Absolute positioning takes the label out of flow, so the left and top values offset
            // it from its container, not from its siblings.
            spacerScope.absolute();
            spacerScope.left(13.0f);
            spacerScope.top(-68.0f);
            spacerScope.size(77.0f, 34.0f);
            // Six owner hops reach capturedOwner; assetUrl on its AssetSource turns the fixed
            // asset path into the spacer's source.
            NodeHelpers.src$default(spacerScope, ((AssetSource) this.owner.owner.owner.owner.owner.owner.capturedOwner.element).assetUrl("https://assets.example/cdn/archive/folder/ExitDetainment/LotteryLabel.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
