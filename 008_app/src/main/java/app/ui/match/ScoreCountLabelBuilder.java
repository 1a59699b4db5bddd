package app.ui.match;

/**
 * Builds the centred label that shows the team's score from the score event record.
 */
public final class ScoreCountLabelBuilder extends t.p.c.k implements t.p.b.b {
    public final TeamListBuilder owner;

    public ScoreCountLabelBuilder(TeamListBuilder teamListBuilder) {
        super(1);
        this.owner = teamListBuilder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.q0 q0Var = (s.b.a.a.m.q0) o;
        // score stays null when the event or record is missing, and then intValue below throws.
        Integer score = null;
        if (q0Var == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        q0Var.a(s.b.a.a.f.a.CENTER);
        q0Var.e(21.0f);
        q0Var.j(58.0f);
        q0Var.o();
        q0Var.k(17.0f);
        q0Var.a(4292407039L);
        ScoreEvent scoreEvent = ColorPlugin.scoreEventOf(this.owner.owner.owner.owner.this$0);
        if (scoreEvent != null) {
            ScoreRecord scoreRecord = scoreEvent.getScoreRecord();
            if (scoreRecord != null) {
                score = scoreRecord.score;
            }
        }
        q0Var.b(String.valueOf(score.intValue()));
        return t.m.a;
    }
}
