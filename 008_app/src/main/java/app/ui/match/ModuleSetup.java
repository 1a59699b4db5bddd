package app.ui.match;

import app.core.ViewBuilders;
import app.widget.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the team panel module: a background, a stacked layer, two images and two child views, in
 * that order.
 */
public final class ModuleSetup extends Lambda implements Function1 {
    public final TeamPanelInit owner;

    public ModuleSetup(TeamPanelInit teamPanelInit) {
        super(1);
        this.owner = teamPanelInit;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(PanelBackgroundBinder.INSTANCE);
            // Children are added in call order, which sets their stacking and layout order.
            // Reordering these calls changes the visual order.
            ViewBuilders.stack(divView, MatchInfoAction.INSTANCE);
            ViewBuilders.image(divView, ChartDefaultsBuilder.INSTANCE);
            ViewBuilders.image(divView, new ClickableImage(this));
            ViewBuilders.view(divView, new ListBinder(this));
            ViewBuilders.view(divView, new PageInitBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
