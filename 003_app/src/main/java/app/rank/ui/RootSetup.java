/*
 * Root content for the ranking panel. For any non-null container it first adds the main container
 * through ContainerSetup. It then adds two conditional subtrees, guarded by ApplyViewStateLambda
 * built with 0 and with 1: RankTabBuilder for the first and the fixed ListItemSetup subtree for
 * the second.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.container.ViewContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ApplyViewStateLambda;

public final class RootSetup extends Lambda implements Function1 {
    /**
     * Passed down so every child can reach the RankPanelModel.
     */
    public final RankPanelModel parent;

    public RootSetup(RankPanelModel rankPanelModel) {
        super(1);
        this.parent = rankPanelModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewDsl.view(container, new ContainerSetup(this));
            ViewDsl.vif(container, new ApplyViewStateLambda(0, this), new RankTabBuilder(this));
            ViewDsl.vif(container, new ApplyViewStateLambda(1, this), ListItemSetup.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
