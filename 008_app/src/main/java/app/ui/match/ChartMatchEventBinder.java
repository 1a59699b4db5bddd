package app.ui.match;

public final class ChartMatchEventBinder extends t.p.c.k implements t.p.b.b<ScoreboardScreen, t.m> {
    public final MatchSectionBuilder owner;

    public ChartMatchEventBinder(MatchSectionBuilder matchSectionBuilder) {
        super(1);
        this.owner = matchSectionBuilder;
    }

    @Override // t.p.b.b
    public t.m a(ScoreboardScreen scoreboardScreen) {
        if (scoreboardScreen != null) {
            // A new ToggleConfigurer per call keeps the link to the owning MatchSectionBuilder.
            scoreboardScreen.b(new ToggleConfigurer(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
