/*
 * Lays out a stats panel: styles the DivView with StatsPanelStyle, adds a header div and a title
 * div from shared stateless builders, then repeats one child per element that StatsPanelItems
 * supplies.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class StatsPanelSetup extends Lambda implements Function1 {
    public final SettlementPage.ReceiverRenderer owner;

    public StatsPanelSetup(SettlementPage.ReceiverRenderer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView box = (DivView) obj;
        if (box != null) {
            box.attr(StatsPanelStyle.INSTANCE);
            box.addChild(new DivView(), StatsPanelHeader.INSTANCE);
            box.addChild(new DivView(), StatsPanelTitle.INSTANCE);
            // Header and title are added first, so they sit above the repeated rows; ItemRowAction
            // builds one SettlementPage2 view per PlayerStats element.
            ViewDsl.vfor(box, new StatsPanelItems(this), ItemRowAction.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
