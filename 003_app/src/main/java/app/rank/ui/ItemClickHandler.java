/*
 * Text-slot builder for one ranking item. It applies a RankItemStyle that keeps a link back here.
 * Through that link the style climbs via ItemListSetup and RankListSetup to the RankModel whose
 * entry supplies the label's colour and text.
 */
package app.rank.ui;

import com.example.app.rank.component.view.RankHostSlot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {
    public final ItemListSetup parent;

    public ItemClickHandler(ItemListSetup itemListSetup) {
        super(1);
        this.parent = itemListSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        RankHostSlot rankHostSlot = (RankHostSlot) obj;
        if (rankHostSlot != null) {
            rankHostSlot.attr(new RankItemStyle(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
