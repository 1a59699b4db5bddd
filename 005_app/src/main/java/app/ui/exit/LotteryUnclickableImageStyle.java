/*
 * Configures the unclickable lottery image: a 50 by 50 spacer with every corner rounded by 48.5,
 * and a source built by LotteryPanelPresenter.imageUrl from a fixed asset path.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.SpacerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LotteryUnclickableImageStyle extends Lambda implements Function1 {
    /**
     * LotteryButtonStyle that attached this block; the presenter is found five owner levels up
     * from here, and its reference must hold a LotteryPanelPresenter before imageUrl is called.
     */
    public final LotteryButtonStyle owner;

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        // The same 48.5 radius is passed for all four corners; it is more than half of the 50
        // side, which is 25.
        spacerScope.borderRadius(48.5f, 48.5f, 48.5f, 48.5f);
        spacerScope.size(50.0f, 50.0f);
        // The presenter is held by the page that encloses this chain of builders.
        ViewDsl.src$default(spacerScope,
                ((LotteryPanelPresenter) this.owner.owner.owner.owner.owner.val$presenterRef.value)
                .imageUrl("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_LotteryUnclickable.png"),
                false, 2, null);
        return Unit.INSTANCE;
    }

    public LotteryUnclickableImageStyle(LotteryButtonStyle lotteryButtonStyle) {
        super(1);
        this.owner = lotteryButtonStyle;
    }
}
