/*
 * Builds a container for the battle body from the shared RowWrapBuilder attributes, then fills it
 * with one child per entry that CanvasListProvider yields. Each child is built by TeamItemAdder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ActionPanel extends Lambda implements Function1 {
    /**
     * Lets CanvasListProvider reach the battle body state when vfor asks for the items.
     */
    public final BattleFragment.BattleBodyInit owner;

    public ActionPanel(BattleFragment.BattleBodyInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(RowWrapBuilder.INSTANCE);
            // CanvasListProvider gets this instance rather than the owner, and reaches the owner
            // through it.
            ViewDsl.vfor(divView, new CanvasListProvider(this), TeamItemAdder.INSTANCE);
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw, so the throw null after it is not
        // reached.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
