package app.ui.match;

public final class ChartValueProvider extends t.p.c.k implements t.p.b.a<String> {
    public final TeamPanelInit2 owner;

    public ChartValueProvider(TeamPanelInit2 teamPanelInit2) {
        super(0);
        this.owner = teamPanelInit2;
    }

    @Override // t.p.b.a
    public String a() {
        // Reads the current team state on every call, not a saved copy.
        return this.owner.teamState.getValue();
    }
}
