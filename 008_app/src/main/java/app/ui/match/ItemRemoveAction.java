/*
 * Serves as the per-item builder of a vfor loop, as DetailPanelSetup uses it: for each PlayerStats
 * element it adds a BattleEventFragment to the loop container and lets MatchPanelViewInit
 * configure it with that element.
 */
package app.ui.match;

import com.tencent.kuikly.core.views.LoopView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewContainer;

/**
 * Stateless two-argument builder that adds one MatchPanelView per PlayerStats item, even though
 * its name suggests removal.
 */
public final class ItemRemoveAction extends Lambda implements Function2 {
    public static final ItemRemoveAction INSTANCE = new ItemRemoveAction();

    public ItemRemoveAction() {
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
            // The element is captured in MatchPanelViewInit, so each fragment stays tied to its
            // own PlayerStats.
            container.addChild(new BattleEventFragment(), new MatchPanelViewInit(item));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }
}
