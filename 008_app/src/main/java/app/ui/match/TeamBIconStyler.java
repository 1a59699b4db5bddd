package app.ui.match;

/**
 * Builder lambda for the round icon, a 29 by 21 image.
 */
public final class TeamBIconStyler extends t.p.c.k implements t.p.b.b {
    public final TeamBIconHost iconOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.n receiver$0 = (s.b.a.a.m.n) obj;
        if (receiver$0 != null) {
            receiver$0.a(29.0f, 21.0f);
            TeamScoreCell cell = this.iconOwner.owner.owner.owner.owner;
            BattleViewModel viewModel = cell.owner.owner.owner.owner.owner.this$0;
            // The icon is chosen for team A's name, even though this lambda is named for team B.
            s.b.a.a.a.i.a(receiver$0, viewModel.pickRoundIcon(cell.round, BattleViewModel.teamAOf(viewModel)), false, 2, null);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public TeamBIconStyler(TeamBIconHost teamBIconHost) {
        super(1);
        this.iconOwner = teamBIconHost;
    }
}
