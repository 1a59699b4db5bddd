/*
 * Builds a row container in a fixed order: row attributes, a plain div styled by TextRowStyle, a
 * scroll view filled by ContainerItemBinder, then two conditional branches. Children are added in
 * call order, so reordering these calls reorders the layout.
 */
package app.ui.match;

import unnamed.ConfigSetupAction;
import unnamed.ScopeReleaser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ContainerConfigurer extends Lambda implements Function1 {
    public final ChartLegendBuilder host;

    public ContainerConfigurer(ChartLegendBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        DivView receiver = (DivView) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(RowLayoutConfigurer.INSTANCE);
        receiver.addChild(new DivView(), TextRowStyle.INSTANCE);
        receiver.addChild(new ScrollViewRenderer(), new ContainerItemBinder(this));
        // Each conditional branch gets its own ScopeReleaser, tagged 0 or 1 and holding this
        // configurer, paired with the SECOND or THIRD ConfigSetupAction respectively.
        ViewDsl.vif(receiver, new ScopeReleaser(0, this), ConfigSetupAction.SECOND);
        ViewDsl.vif(receiver, new ScopeReleaser(1, this), ConfigSetupAction.THIRD);
        return Unit.INSTANCE;
    }
}
