package app.ui.match;

public final class ChartScoreTextPainter extends t.p.c.k implements t.p.b.b<s.b.a.a.m.q0, t.m> {
    public final ScoreBarBinder owner;

    public ChartScoreTextPainter(ScoreBarBinder scoreBarBinder) {
        super(1);
        this.owner = scoreBarBinder;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.q0 receiver) {
        Float value = null;
        if (receiver != null) {
            receiver.j(34.0f);
            receiver.q();
            receiver.k(9.0f);
            // Colour and label both come from the fragment reached through three owner links.
            receiver.b(BattleEventFragment.getEventColor(this.owner.owner.owner.this$0));
            BattleEventFragment battleEventFragment = this.owner.owner.owner.this$0;
            BattleEvent battleEvent = BattleEventFragment.getBattleEvent(battleEventFragment);
            if (battleEvent != null) {
                SettlementData settlementData = battleEvent.getSettlementData();
                if (settlementData != null) {
                    value = settlementData.voiceName;
                }
            }
            // If the event or its settlement data is missing, value stays null and floatValue()
            // throws a NullPointerException.
            receiver.b(BattleEventFragment.getActorLabel(battleEventFragment, String.valueOf(value.floatValue())));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
