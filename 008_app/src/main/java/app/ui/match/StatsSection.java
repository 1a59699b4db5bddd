package app.ui.match;

import app.core.ViewBuilders;
import app.widget.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stats block with a background image, an optional team section, and an overlay.
 */
public final class StatsSection extends Lambda implements Function1 {
    public final ChangeOwner owner;

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(SimpleColumnChart.INSTANCE);
            ViewBuilders.image(divView, ProgressStyleBuilder.INSTANCE);
            // The team section is built only while IsTeamNameNotEmpty returns true.
            ViewBuilders.vif(divView, new IsTeamNameNotEmpty(this), new ViewRegistrar(this));
            // The overlay is added last so it sits above the earlier children.
            ViewBuilders.overlay(divView, RootBuilder.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }

    public StatsSection(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }
}
