package app.ui.match;

/**
 * Builds the header icon from the owning view state's score record. The outer view state is
 * reached through a fixed chain of owner links.
 */
public final class HeaderTextBuilder extends t.p.c.k implements t.p.b.b {
    public final HeaderWrapperBuilder owner;

    public HeaderTextBuilder(HeaderWrapperBuilder headerWrapperBuilder) {
        super(1);
        this.owner = headerWrapperBuilder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.n nVar = (s.b.a.a.m.n) o;
        if (nVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        nVar.a(18.0f, 18.0f);
        ViewState viewState = CommentListClick.viewStateOf(this.owner.owner.owner.owner.owner.owner.owner.this$0);
        ScoreRecord scoreRecord;
        String iconUrl;
        // A missing view state, score record or icon URL all fall back to an empty URL, so the
        // icon is still built.
        if (viewState == null || (scoreRecord = viewState.getScoreRecord()) == null || (iconUrl = scoreRecord.iconUrl) == null) {
            iconUrl = "";
        }
        s.b.a.a.a.i.a(nVar, iconUrl, false, 2, null);
        return t.m.a;
    }
}
