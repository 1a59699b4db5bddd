package app.ui.match;

/**
 * Score text that is 50 wide. Colour and value come from the SettlementRoute at
 * host.host.host.outer, and dashIfSettled may replace the value.
 */
public final class ScoreConfigurer extends t.p.c.k implements t.p.b.b {
    public final ScoreRowBuilder host;

    public ScoreConfigurer(ScoreRowBuilder host) {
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
        receiver.j(50.0f);
        receiver.o();
        receiver.k(9.0f);
        receiver.b(SettlementRoute.getTextColor(this.host.host.host.outer));
        SettlementRoute settlementRoute = this.host.host.host.outer;
        SettlementViewModel settlementViewModel = SettlementRoute.getViewModel(settlementRoute);
        // lineHeight stays null when the view model or settlement data is absent. floatValue()
        // then throws a NullPointerException, so both must exist here.
        Float lineHeight = null;
        StyleConfig nullable = settlementViewModel != null ? settlementViewModel.getSettlementData2() : null;
        if (nullable != null) {
            lineHeight = nullable.lineHeight;
        }
        receiver.b(SettlementRoute.dashIfSettled(settlementRoute, String.valueOf(lineHeight.floatValue())));
        return t.m.a;
    }
}
