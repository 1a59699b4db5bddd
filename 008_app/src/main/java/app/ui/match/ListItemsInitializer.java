package app.ui.match;

/**
 * Two-argument lambda: for each ScoreRecord in the list it adds a TeamScoreCell under the
 * receiver. A null receiver or item fails fast before anything is built.
 */
public final class ListItemsInitializer extends t.p.c.k implements t.p.b.c {
    public final ScoreScreenBuilder host;

    public ListItemsInitializer(ScoreScreenBuilder host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0, Object it) {
        s.b.a.a.c.l receiver = (s.b.a.a.c.l) receiver$0;
        ScoreRecord score = (ScoreRecord) it;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        if (score == null) {
            t.p.c.j.a("item");
            throw null;
        }
        // The cell keeps this lambda as its host, so ScoreScreenBuilder stays reachable from every
        // cell.
        s.b.a.a.a.i.k(receiver, new TeamScoreCell(this, score));
        return t.m.a;
    }
}
