package app.ui.match;

/**
 * Text style for a timer cell. Its colour and text come from the BattleEventFragment reached
 * through host.host.builder.outer.
 */
public final class TimerTextConfigurer extends t.p.c.k implements t.p.b.b {
    public final ItemHolderConfigurer host;

    public TimerTextConfigurer(ItemHolderConfigurer host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.j(35.0f);
        receiver.o();
        receiver.k(9.0f);
        receiver.b(BattleEventFragment.getEventColor(this.host.host.builder.outer));
        BattleEventFragment battleEventFragment = this.host.host.builder.outer;
        SettlementViewModel battleEvent = BattleEventFragment.getBattleEvent(battleEventFragment);
        // lineHeight stays null when there is no view model or no settlement data. The
        // floatValue() call below then throws a NullPointerException, so both must be present
        // here.
        Float lineHeight = null;
        StyleConfig nullable = battleEvent != null ? battleEvent.getSettlementData2() : null;
        if (nullable != null) {
            lineHeight = nullable.lineHeight;
        }
        receiver.b(BattleEventFragment.getActorLabel(battleEventFragment, String.valueOf(lineHeight.floatValue())));
        return t.m.a;
    }
}
