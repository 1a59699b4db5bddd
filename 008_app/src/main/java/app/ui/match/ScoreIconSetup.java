/*
 * Styles a narrow bar in a settlement cell: 1-unit top margin, 21 units wide, filled with the
 * colour ScoreboardLayout.colorFor picks for the row's item.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class ScoreIconSetup extends Lambda implements Function1 {
    public final SettlementCell owner;

    public ScoreIconSetup(SettlementCell owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr != null) {
            attr.marginTop(1.0f);
            attr.width(21.0f);
            // Three owner steps reach the ScoreRowBuilder, which holds the item and, further up
            // its own chain, the layout passed to colorFor.
            ScoreRowBuilder builder = this.owner.owner.owner;
            // The colour is computed each time attributes are applied, so it follows whatever item
            // that builder holds.
            attr.backgroundColor(ScoreboardLayout.colorFor(builder.owner.owner.owner.owner.owner.this$0, builder.item));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
