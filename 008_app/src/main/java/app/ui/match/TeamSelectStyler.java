package app.ui.match;

/**
 * Builder lambda for the team selector, holding both the link binder and the score record that the
 * nested event, condition and content read.
 */
public final class TeamSelectStyler extends t.p.c.k implements t.p.b.b {
    public final LinkBinder selectOwner;
    public final ScoreRecord selectState;

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.k receiver$0 = (s.b.a.a.m.k) obj;
        if (receiver$0 != null) {
            receiver$0.b(TeamSelectAttr.INSTANCE);
            receiver$0.a(new TeamSelectEvent(this));
            // The content is added only under the condition built from the same lambda.
            s.b.a.a.a.i.b(receiver$0, new TeamSelectCondition(this), new TeamSelectContent(this));
            s.b.a.a.a.i.l(receiver$0, TeamSelectStyle.INSTANCE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public TeamSelectStyler(LinkBinder linkBinder, ScoreRecord scoreRecord) {
        super(1);
        this.selectOwner = linkBinder;
        this.selectState = scoreRecord;
    }
}
