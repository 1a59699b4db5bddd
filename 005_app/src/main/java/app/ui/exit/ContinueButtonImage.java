/*
 * Sets up a SpacerScope as the 150 by 40 continue button image, taking its picture source from the
 * ButtonAssets found at the end of the owner chain.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.SpacerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContinueButtonImage extends Lambda implements Function1 {
    public final ContinueOwner owner;

    public ContinueButtonImage(ContinueOwner continueOwner) {
        super(1);
        this.owner = continueOwner;
    }

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        if (spacerScope != null) {
            spacerScope.size(150.0f, 40.0f);
            // Four owner hops reach capturedOwner; assetUrl on its ButtonAssets turns the fixed
            // asset path into the source set on the spacer.
            NodeHelpers.src$default(spacerScope, ((ButtonAssets) this.owner.owner.owner.owner.capturedOwner.element).assetUrl("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_Continue.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
