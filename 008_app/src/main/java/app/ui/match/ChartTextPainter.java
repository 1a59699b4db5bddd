package app.ui.match;

public final class ChartTextPainter extends t.p.c.k implements t.p.b.b<s.b.a.a.m.q0, t.m> {
    public final ListenerBinder owner;

    public ChartTextPainter(ListenerBinder listenerBinder) {
        super(1);
        this.owner = listenerBinder;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.q0 receiver) {
        Float value = null;
        if (receiver != null) {
            receiver.j(43.0f);
            receiver.q();
            receiver.k(9.0f);
            receiver.b(SettlementPage2.getTextColor(this.owner.owner.owner.this$0));
            SettlementPage2 settlementPage2 = this.owner.owner.owner.this$0;
            BattleEvent battleEvent = SettlementPage2.getViewModel(settlementPage2);
            if (battleEvent != null) {
                SettlementData settlementData = battleEvent.getSettlementData();
                if (settlementData != null) {
                    value = settlementData.voiceName;
                }
            }
            // Throws a NullPointerException when the event or its settlement data is absent,
            // because value is still null.
            receiver.b(SettlementPage2.dashIfSettled(settlementPage2, String.valueOf(value.floatValue())));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
