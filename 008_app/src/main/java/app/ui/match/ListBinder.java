/*
 * Builds a column div that holds a MatchPage followed by a RoundSelectView. ScoreBoardBinder2 and
 * ItemListSetup configure them, and both receive this binder so they can reach the ModuleSetup
 * owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ListBinder extends Lambda implements Function1 {
    public final ModuleSetup owner;
    public ListBinder(ModuleSetup owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivView receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(ColumnLayoutStyler.INSTANCE);
            // Children follow addChild order, so the MatchPage comes before the RoundSelectView in
            // the column.
            receiver.addChild(new MatchPage(), new ScoreBoardBinder2(this));
            receiver.addChild(new RoundSelectView(), new ItemListSetup(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
