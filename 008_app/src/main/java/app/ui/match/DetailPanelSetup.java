/*
 * Lays out a detail panel: styles the DivView with DetailPanelStyle, adds a header div and a title
 * div from shared stateless builders, then repeats one child per element that DetailPanelItems
 * supplies.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class DetailPanelSetup extends Lambda implements Function1 {
    public final DetailPage.ReceiverRenderer owner;

    public DetailPanelSetup(DetailPage.ReceiverRenderer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView box = (DivView) obj;
        if (box != null) {
            box.attr(DetailPanelStyle.INSTANCE);
            box.addChild(new DivView(), DetailPanelHeader.INSTANCE);
            box.addChild(new DivView(), DetailPanelTitle.INSTANCE);
            // Header and title are added first, so they sit above the repeated items;
            // ItemRemoveAction builds one BattleEventFragment for each PlayerStats element.
            ViewDsl.vfor(box, new DetailPanelItems(this), ItemRemoveAction.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
