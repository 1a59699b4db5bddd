/*
 * Attaches a click handler to a BoxContentScope by passing click a new GuessLotteryClickAction
 * that holds this binder; the binder only wires the handler and returns Unit.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.event.ComposeNode;
import app.ui.kit.dsl.view.BoxContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuessLotteryBinder extends Lambda implements Function1 {
    /**
     * The ViewState that created this binder; GuessLotteryClickAction walks up from here to the
     * SystemIndex64Creator it acts on.
     */
    public final ViewState owner;

    public GuessLotteryBinder(ViewState viewState) {
        super(1);
        this.owner = viewState;
    }

    @Override
    public Object invoke(Object obj) {
        ComposeNode boxContentScope = (BoxContentScope) obj;
        if (boxContentScope != null) {
            boxContentScope.click(new GuessLotteryClickAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
