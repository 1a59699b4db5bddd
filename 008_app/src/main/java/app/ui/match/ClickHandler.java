package app.ui.match;

/**
 * A click selects the cell's round. Round 0 is ignored and leaves the current round unchanged.
 */
public final class ClickHandler extends t.p.c.k implements t.p.b.b {
    public final ClickHandlerHost host;

    public ClickHandler(ClickHandlerHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object it) {
        if (((s.b.a.a.a.g0.b) it) == null) {
            t.p.c.j.a("it");
            throw null;
        }
        TeamScoreCell cell = this.host.host;
        int round = cell.selectState.roundIndex;
        if (round != 0) {
            BattleViewModel.setCurrentRound(cell.selectOwner.host.host.host.host.outer, round);
        }
        return t.m.a;
    }
}
