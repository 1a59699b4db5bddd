package app.ui.match;

import app.platform.ui.core.view.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Bold, 9-size total label, 33 units tall, with its color and name taken from the panel view.
 */
public final class TotalLabelSetup extends Lambda implements Function1 {
    public final TeamPanelBinder owner;

    public TotalLabelSetup(TeamPanelBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextAttr label = (TextAttr) obj;
        if (label != null) {
            label.marginRight(6.0f);
            label.height(33.0f);
            label.bold();
            label.fontSize(9.0f);
            label.color(MatchPanelView.textColor(this.owner.owner.owner.this$0));
            MatchPanelView panelView = this.owner.owner.owner.this$0;
            SettlementViewModel model = MatchPanelView.attrOf(panelView);
            StyleConfig config;
            String name;
            // A missing model, config or name falls back to "" before formatting, so formatName
            // never gets null.
            if (model == null || (config = model.getData()) == null || (name = config.name) == null) {
                name = "";
            }
            label.text(MatchPanelView.formatName(panelView, name));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
