package app.ui.match;

/**
 * Builder lambda for a 20 by 20 team logo image.
 */
public final class TeamNameStyler extends t.p.c.k implements t.p.b.b {
    public final TeamNameHost nameOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.n receiver$0 = (s.b.a.a.m.n) obj;
        if (receiver$0 != null) {
            receiver$0.a(20.0f, 20.0f);
            MatchPageData pageData = MatchViewModel.getPageData(this.nameOwner.owner.owner.owner.owner.this$0);
            // The logo is read from slot 0 of MatchPageData.properties, so that index must stay
            // bound to the team A logo.
            s.b.a.a.a.i.a(receiver$0, (String) pageData.teamALogo.a(pageData, MatchPageData.properties[0]), false, 2, null);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public TeamNameStyler(TeamNameHost teamNameHost) {
        super(1);
        this.nameOwner = teamNameHost;
    }
}
