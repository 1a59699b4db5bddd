package app.ui.match;

/**
 * Builds the score tab button image. Its 88 by 26 size and image depend on the SCORE_DATA tab.
 */
public final class ScoreLabelBuilder extends t.p.c.k implements t.p.b.b {
    public final PairedCallbacks owner;

    public ScoreLabelBuilder(PairedCallbacks pairedCallbacks) {
        super(1);
        this.owner = pairedCallbacks;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.n nVar = (s.b.a.a.m.n) o;
        if (nVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        nVar.e(1.0f);
        nVar.a(88.0f, 26.0f);
        nVar.n();
        s.b.a.a.a.i.a(nVar, ScoreController.getTabButtonImageOf(this.owner.owner.owner.owner.owner.owner.this$0, ScoreDataType.SCORE_DATA), false, 2, null);
        return t.m.a;
    }
}
