/*
 * Places the player card label picture as a 77 by 34 spacer, absolutely positioned 12.5 from the
 * left and 52 above the top. Its source comes from the PlayerCardAssets reached six owner hops up.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.SpacerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayercardLabelImage extends Lambda implements Function1 {
    public final PlayerCardOwner owner;

    public PlayercardLabelImage(PlayerCardOwner playerCardOwner) {
        super(1);
        this.owner = playerCardOwner;
    }

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        if (spacerScope != null) {
            spacerScope.absolute();
            // zIndex 1 draws this label above siblings at a lower stacking level;
            // LotteryLabelImage sets no zIndex.
            spacerScope.zIndex(1);
            spacerScope.left(12.5f);
            spacerScope.top(-52.0f);
            spacerScope.size(77.0f, 34.0f);
            // Six owner hops reach capturedOwner; assetUrl on its PlayerCardAssets resolves the
            // fixed asset path into the source.
            NodeHelpers.src$default(spacerScope, ((PlayerCardAssets) this.owner.owner.owner.owner.owner.owner.capturedOwner.element).assetUrl("https://assets.example/cdn/archive/folder/ExitDetainment/PlayercardLabel.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
