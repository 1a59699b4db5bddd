package app.ui.match;

/**
 * Centered score label at size 17. The text shown is the score value of the current match score
 * data.
 */
public final class ScoreText extends t.p.c.k implements t.p.b.b {
    public final ScoreOwner owner;
    public ScoreText(ScoreOwner owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0)arg;
        Integer integer = null;

        if (receiver != null) {
            receiver.a(s.b.a.a.f.a.CENTER);
            receiver.f(21.0f);
            receiver.j(58.0f);
            receiver.o();
            receiver.k(17.0f);
            receiver.a(4294963925L);
            // Either a null view or a null record leaves integer null before the conversion below.
            MatchScoreView matchScore = MatchPage2.getData(owner.owner.owner.owner.outer);
            if (matchScore != null) {
                ScoreRecord score = matchScore.getMatchScoreData3();
                if (score != null) {
                    integer = score.value;
                }
            }

            receiver.b(String.valueOf(integer.intValue()));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
