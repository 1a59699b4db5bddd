package app.ui.match;

public final class TeamWinIconPainter extends t.p.c.k implements t.p.b.b<s.b.a.a.m.n, t.m> {
    public final ChartFrameBinder owner;

    public TeamWinIconPainter(ChartFrameBinder chartFrameBinder) {
        super(1);
        this.owner = chartFrameBinder;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.n receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The win icon is visible when the view state's winning team equals team A or team B; with
        // no view state both comparisons see null.
        MatchPageViewModel viewState = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.this$0);
        boolean visible;
        // Team B is only checked when team A did not win.
        if (!t.p.c.j.a((Object) (viewState != null ? viewState.getWinTeam2() : null), (Object) this.owner.owner.owner.owner.owner.owner.this$0.getTeamA3())) {
            MatchPageViewModel otherViewState = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.this$0);
            visible = t.p.c.j.a((Object) (otherViewState != null ? otherViewState.getWinTeam2() : null), (Object) this.owner.owner.owner.owner.owner.owner.this$0.getTeamB3());
        } else {
            visible = true;
        }
        receiver.b(visible);
        MatchPageViewModel viewState2 = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.this$0);
        // Offset 19.5 when team A won, otherwise 39.5, including when team B won or there is no
        // winner.
        if (t.p.c.j.a((Object) (viewState2 != null ? viewState2.getWinTeam2() : null), (Object) this.owner.owner.owner.owner.owner.owner.this$0.getTeamA3())) {
            receiver.g(19.5f);
        } else {
            receiver.g(39.5f);
        }
        receiver.e(4.0f);
        // The icon is a fixed 20 by 20 with a 4-unit spacing set just before.
        receiver.a(20.0f, 20.0f);
        s.b.a.a.a.i.a(receiver, s.b.a.a.a.f0.e.c.b("tmes_team_win.png"), false, 2, (Object) null);
        return t.m.a;
    }
}
