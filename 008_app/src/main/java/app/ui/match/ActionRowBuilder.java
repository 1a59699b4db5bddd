package app.ui.match;

/**
 * Fills a settlement page receiver with the action row content. It keeps its owner so the content
 * can reach the button group.
 */
public final class ActionRowBuilder extends t.p.c.k implements t.p.b.b {
    public final ButtonGroupRenderer owner;

    public ActionRowBuilder(ButtonGroupRenderer buttonGroupRenderer) {
        super(1);
        this.owner = buttonGroupRenderer;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.r settlementPage = (SettlementPage) o;
        if (settlementPage == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        settlementPage.b(new ActionRowContentBuilder(this));
        return t.m.a;
    }
}
