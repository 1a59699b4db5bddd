/*
 * Builds a styled column holding a progress image followed by a conditional part. When
 * IsTeamNameNotEmpty holds, ViewRegistrar builds that part; otherwise RootBuilder does. The
 * condition and ViewRegistrar get this instance so they can reach ModeListInit through owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class StatsSection extends Lambda implements Function1 {
    public final BattleModeFragment.ModeListInit owner;

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(SimpleColumnChart.INSTANCE);
            // The image is added unconditionally, so it appears in both branches.
            divView.addChild(new ImageView(), ProgressStyleBuilder.INSTANCE);
            ViewDsl.vif(divView, new IsTeamNameNotEmpty(this), new ViewRegistrar(this));
            // velse is called right after vif on the same container and supplies the branch used
            // when the condition is false.
            ViewDsl.velse(divView, RootBuilder.INSTANCE);
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public StatsSection(BattleModeFragment.ModeListInit owner) {
        super(1);
        this.owner = owner;
    }
}
