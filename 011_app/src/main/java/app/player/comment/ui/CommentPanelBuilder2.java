/*
 * Configures the view it receives with two nested callbacks. ResultAssigner is passed along with
 * the view itself, and HeaderTitleStyler is passed to b. Both keep this object so they can reach
 * the enclosing page.
 */
package app.player.comment.ui;

public final class CommentPanelBuilder2 extends h.p.c.j implements h.p.b.b {
    public final HeaderSectionBuilder owner;

    public CommentPanelBuilder2(HeaderSectionBuilder headerSectionBuilder) {
        super(1);
        this.owner = headerSectionBuilder;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.s view = (g.b.a.a.m.c1) obj;
        if (view != null) {
            view.a(view, new ResultAssigner(this));
            view.b(new HeaderTitleStyler(this));
            return h.m.a;
        }
        // A null argument never returns normally.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
