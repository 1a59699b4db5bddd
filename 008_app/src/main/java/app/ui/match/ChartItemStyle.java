/*
 * Styles one chart cell: it takes a flex share of 1, is 21 high, and gets its background from
 * BattleViewModel.teamAStyleOf for the current item. The RankTableBinder owner chain leads both to
 * that item and to the this$0 object passed with it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartItemStyle extends Lambda implements Function1 {
    public final RankTableBinder owner;

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.flex(1.0f);
            divAttr.height(21.0f);
            // Both arguments are read through the owner chain on each invoke, so the fill follows
            // whatever item the enclosing binder holds at that moment.
            divAttr.backgroundColor(BattleViewModel.teamAStyleOf(this.owner.outer.owner.owner.owner.owner.owner.owner.owner.this$0, this.owner.outer.owner.item));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ChartItemStyle(RankTableBinder rankTableBinder) {
        super(1);
        this.owner = rankTableBinder;
    }
}
