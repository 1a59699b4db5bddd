/*
 * Styles a bold 9-point label, 33 high with a 6-unit right margin, coloured by
 * BattleEventFragment.getEventColor, whose text is getActorLabel applied to the settlement
 * player's name.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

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
            label.fontWeightBold();
            label.fontSize(9.0f);
            label.color(BattleEventFragment.getEventColor(this.owner.owner.builder.outer));
            // Two owner steps and then builder.outer reach the BattleEventFragment that supplies
            // both the colour and the text.
            BattleEventFragment panelView = this.owner.owner.builder.outer;
            SettlementViewModel model = BattleEventFragment.getViewModel(panelView);
            PlayerStats config;
            String name;
            // No view model, no settlement data or no name all fall back to the empty string.
            if (model == null || (config = model.getSettlementData()) == null || (name = config.name) == null) {
                name = "";
            }
            // Even an empty name still goes through getActorLabel, so the shown text is whatever
            // it builds from the fragment and the name.
            label.text(BattleEventFragment.getActorLabel(panelView, name));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
