/*
 * Builds the column for one ranking model. It applies ColumnStyle, then adds three children in
 * order: HeaderConfigLambda's view, RankCardBuilder's view, and the item row from ItemListSetup.
 * Each child gets this object, so it can reach the RankModel through parent.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankListSetup extends Lambda implements Function1 {
    public final RankModel parent;

    public RankListSetup(RankModel rankModel) {
        super(1);
        this.parent = rankModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ColumnStyle.instance);
            ViewDsl.view(divView, new HeaderConfigLambda(this));
            ViewDsl.view(divView, new RankCardBuilder(this));
            ViewDsl.view(divView, new ItemListSetup(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
