/*
 * Passes values to a text element: a color at alpha 0.7, the number 13, the font name FontBold,
 * the CENTER constant and the title value. The title is read from the PageHeaderModel of the
 * enclosing RatingDialog.
 */
package app.player.comment.ui;

public final class HeaderTitleStyler extends h.p.c.j implements h.p.b.b {
    public final CommentPanelBuilder2 owner;

    public HeaderTitleStyler(CommentPanelBuilder2 commentPanelBuilder) {
        super(1);
        this.owner = commentPanelBuilder;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.z0 text = (g.b.a.a.m.z0) obj;
        if (text != null) {
            text.b(new g.b.a.a.a.m(16777215L, 0.7f));
            text.n(13.0f);
            text.k();
            PageHeaderModel header = RatingDialog.getAttr(this.owner.owner.owner.this$0);
            // Index 0 of delegatedProperties is the title reference built in PageHeaderModel's
            // static block, so this reads title and not subTitle.
            text.b((String) header.title.a(header, PageHeaderModel.delegatedProperties[0]));
            text.a("FontBold");
            text.a(g.b.a.a.f.a.CENTER);
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
