package app.ui.match;

public final class SameTeamCheck extends t.p.c.k implements t.p.b.a {
    public final SameTeamOwner owner;
    public SameTeamCheck(SameTeamOwner owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public Object a() {
        StatsContext stats = this.owner.owner.owner;
        return t.p.c.j.a((Object)stats.selection.id, (Object)MatchPanelView.getTeamAName(stats.owner.owner.owner.owner.owner.outer)) && this.owner.owner.owner.selection.index != -1;
    }
}
