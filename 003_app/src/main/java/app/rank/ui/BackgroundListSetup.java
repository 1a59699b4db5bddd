/*
 * Builds the content of a div inside a background container. It first applies the fixed ChartStyle
 * attributes. It then registers a condition and its subtree through vif, followed by a fallback
 * subtree through velse, so what shows depends on the condition from ListSuccessHandler.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundListSetup extends Lambda implements Function1 {
    public final BackgroundContainer parent;

    public BackgroundListSetup(BackgroundContainer backgroundContainer) {
        super(1);
        this.parent = backgroundContainer;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ChartStyle.instance);
            // Every child lambda receives this object, so it can reach the BackgroundContainer
            // through parent.
            ViewDsl.vif(divView, new ListSuccessHandler(this), new RankSubtitleBuilder(this));
            ViewDsl.velse(divView, new ListBindingLambda(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
