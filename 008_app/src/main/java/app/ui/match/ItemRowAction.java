/*
 * Serves as the per-item builder of a vfor loop, as StatsPanelSetup uses it: for each PlayerStats
 * element it adds a SettlementPage2 view to the loop container and lets ItemRowViewInit configure
 * it with that element.
 */
package app.ui.match;

import com.tencent.kuikly.core.views.LoopView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewContainer;

/**
 * Stateless two-argument row builder shared through INSTANCE; it adds one ItemRowView per
 * PlayerStats item.
 */
public final class ItemRowAction extends Lambda implements Function2 {
    public static final ItemRowAction INSTANCE = new ItemRowAction();

    public ItemRowAction() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object it) {
        // Only a LoopView container passes the cast; a null container ends with a
        // NullPointerException naming receiver$0, a null element with one naming item.
        ViewContainer container = (LoopView) obj;
        PlayerStats item = (PlayerStats) it;
        if (container == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else if (item != null) {
            // The element is captured in ItemRowViewInit, so each row view keeps its own
            // PlayerStats.
            container.addChild(new SettlementPage2(), new ItemRowViewInit(item));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }
}
