package app.ui.match;

/**
 * Builder lambda for the team A logo, an 18 by 18 image.
 */
public final class TeamAIconStyler extends t.p.c.k implements t.p.b.b {
    public final TeamAIconHost iconOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.n receiver$0 = (s.b.a.a.m.n) obj;
        if (receiver$0 != null) {
            receiver$0.a(18.0f, 18.0f);
            BattlePageState state = BattleViewModel.getPageState(this.iconOwner.owner.owner.owner.owner.owner.owner.this$0);
            TeamRecord teamRecord;
            String logo;
            // A missing page state, team record or logo URL all fall back to an empty string, so
            // the image call never gets null.
            if (state == null || (teamRecord = state.teamRecord()) == null || (logo = teamRecord.logoUrl) == null) {
                logo = "";
            }
            s.b.a.a.a.i.a(receiver$0, logo, false, 2, null);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public TeamAIconStyler(TeamAIconHost teamAIconHost) {
        super(1);
        this.iconOwner = teamAIconHost;
    }
}
