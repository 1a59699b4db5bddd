package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The round selector shows the page's picks and its current round.
 */
public final class RoundSelectAttrInit extends Lambda implements Function1 {
    public final ItemListSetup owner;

    public RoundSelectAttrInit(ItemListSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        RoundSelectAttr attr = (RoundSelectAttr) obj;
        // The page is reached through the owner chain.
        ScoreController page = this.owner.owner.owner.owner.owner.this$0;
        // The page's pick list object is handed over itself, so the selector shows that list.
        attr.pickList.setValue(attr, RoundSelectAttr.properties[0], page.getMatchBPData().getPickList());
        // The page's current round is read with ScoreController's property index 28 and written
        // with this attr's index 1.
        attr.currentRound.setValue(attr, RoundSelectAttr.properties[1], page.currentRound.getValue(page, ScoreController.properties[28]));
        return Unit.INSTANCE;
    }
}
