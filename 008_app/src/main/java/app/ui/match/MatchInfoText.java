/*
 * Text attribute block for a bold label, 45 wide at size 9. Its colour and its text both come from
 * the BattleEventFragment reached through EventLabelBinder and its owner's builder. The
 * kills/deaths/assists string is passed through getActorLabel before it is set.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class MatchInfoText extends Lambda implements Function1 {
    public final EventLabelBinder owner;

    public MatchInfoText(EventLabelBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        TextAttr builder = (TextAttr) value;
        builder.width(45.0f);
        builder.fontWeightBold();
        builder.fontSize(9.0f);
        builder.color(BattleEventFragment.getEventColor(owner.owner.builder.outer));
        StringBuilder sb = new StringBuilder();
        BattleEventFragment battleEventFragment = owner.owner.builder.outer;
        // The fragment's attribute must be a SettlementViewModel, or the cast throws. Settlement
        // data is dereferenced with no null check, so a null value there throws
        // NullPointerException when kills is read.
        PlayerStats settlementData = ((SettlementViewModel) battleEventFragment.getAttr()).getSettlementData();
        // The text is the player's kills/deaths/assists; for example, 3, 2 and 1 give "3/2/1".
        sb.append(settlementData.kills);
        sb.append("/");
        sb.append(settlementData.deaths);
        sb.append("/");
        sb.append(settlementData.assists);
        builder.text(BattleEventFragment.getActorLabel(battleEventFragment, sb.toString()));
        return Unit.INSTANCE;
    }
}
