/*
 * Fills a div created by RootSetup. It applies the shared RankRowLayout attributes, then adds two
 * child views in order: first the one from RootConfigLambda, then the RankPanelBuilder panel.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContainerSetup extends Lambda implements Function1 {
    /**
     * Link handed to both children, so they can reach the RankPanelModel through RootSetup.
     */
    public final RootSetup parent;

    public ContainerSetup(RootSetup rootSetup) {
        super(1);
        this.parent = rootSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(RankRowLayout.instance);
            ViewDsl.view(divView, new RootConfigLambda(this));
            ViewDsl.view(divView, new RankPanelBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
