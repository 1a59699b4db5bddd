package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the actor label for the settlement data shown in the battle event fragment.
 */
public final class MatchInfoText extends Lambda implements Function1 {
    public final EventLabelBinder owner;

    public MatchInfoText(EventLabelBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.q0 builder = (s.b.a.a.m.q0) value;
        builder.j(45.0f);
        builder.o();
        builder.k(9.0f);
        builder.b(BattleEventFragment.access$getEventColor(owner.owner.owner.this$0));
        StringBuilder sb = new StringBuilder();
        BattleEventFragment battleEventFragment = owner.owner.owner.this$0;
        StyleConfig settlementData2 = ((SettlementViewModel) battleEventFragment.n()).getSettlementData2();
        // The key is built as colorId/sizeId/weight; for example, 3, 2 and 1 give "3/2/1".
        sb.append(settlementData2.colorId);
        sb.append("/");
        sb.append(settlementData2.sizeId);
        sb.append("/");
        sb.append(settlementData2.weight);
        builder.b(BattleEventFragment.access$getActorLabel(battleEventFragment, sb.toString()));
        return Unit.INSTANCE;
    }
}
