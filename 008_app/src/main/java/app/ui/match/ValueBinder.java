package app.ui.match;

/**
 * Binds settlement data to the receiver. The data list is read from the screen's content model,
 * not from the receiver.
 */
public final class ValueBinder extends t.p.c.k implements t.p.b.b {
    public final TeamViewBuilder owner;

    public ValueBinder(TeamViewBuilder teamViewBuilder) {
        super(1);
        this.owner = teamViewBuilder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        SettlementViewModel settlementViewModel = (SettlementViewModel) o;
        if (settlementViewModel == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        settlementViewModel.e(6.0f);
        SettlementViewModel content = ScoreboardScreen.asContent(this.owner.owner.owner.this$0);
        // The list comes from the content model's delegated property at index 1 and is cast to the
        // expected type.
        settlementViewModel.c((s.b.a.a.k.f.d) content.settlementBDataList.a(content, SettlementViewModel.properties[1]));
        return t.m.a;
    }
}
