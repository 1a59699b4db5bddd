/*
 * Builds the item row inside RankListSetup's column. It applies the shared RankFlexLayout
 * attributes and adds one text child through ItemClickHandler. Passing this object down keeps the
 * path back to the RankModel that owns the entry being shown.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemListSetup extends Lambda implements Function1 {
    public final RankListSetup parent;

    public ItemListSetup(RankListSetup rankListSetup) {
        super(1);
        this.parent = rankListSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(RankFlexLayout.instance);
            ViewDsl.text(divView, new ItemClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
