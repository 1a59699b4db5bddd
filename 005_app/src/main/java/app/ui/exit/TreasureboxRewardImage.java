/*
 * Sets up the treasure box core rewards image. It calls i() on the receiver, passes four zeros,
 * and builds the source with ImageUrls.resolve from a fixed asset path and the imageParam of the
 * CoreRewardsScreen five owner links up.
 */
package app.ui.exit;

import app.ui.common.image.ImageUrls;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TreasureboxRewardImage extends Lambda implements Function1 {
    public final LotteryPanelBinderTwo owner;

    public TreasureboxRewardImage(LotteryPanelBinderTwo owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.e $receiver = (n.b.a.a.m.e) object;
        if ($receiver != null) {
            $receiver.i();
            $receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
            // Unlike the other image lambdas here, this one takes no resolveImage method on the
            // component; it passes the component's imageParam to the static ImageUrls helper.
            n.b.a.a.a.i.a($receiver, ImageUrls.resolve("https://assets.example/cdn/archive/folder/ExitDetainment/TreasureboxCoreRewards.png", ((CoreRewardsScreen) owner.owner.owner.owner.owner.val$d.component).imageParam), false, 2, null);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
