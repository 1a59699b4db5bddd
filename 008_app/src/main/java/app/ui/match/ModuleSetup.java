/*
 * Builds a team panel module. After the panel background attributes, it appends a bold title text,
 * a static image, a clickable image, and two divs built by ListBinder and PageInitBuilder. The
 * three builders that need the surrounding TeamPanelInit receive this instance and reach it
 * through owner. The others are shared stateless instances.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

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
            // Children are appended in call order, which is their order inside the panel.
            divView.addChild(new BoldTextFactory(), MatchInfoAction.INSTANCE);
            divView.addChild(new ImageView(), ChartDefaultsBuilder.INSTANCE);
            // ClickableImage, ListBinder and PageInitBuilder each take this instance so they can
            // walk back to TeamPanelInit.
            divView.addChild(new ImageView(), new ClickableImage(this));
            divView.addChild(new DivView(), new ListBinder(this));
            divView.addChild(new DivView(), new PageInitBuilder(this));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
