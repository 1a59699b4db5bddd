package app.player.comment.ui;

/**
 * Header state held in delegated properties; each is read through the matching entry of
 * delegatedProperties.
 */
public final class PageHeaderModel extends g.b.a.a.a.o {
    public static final h.s.h_2[] delegatedProperties;
    public final h.q.a title = g.b.a.a.a.j.b("");
    public final h.q.a subTitle = g.b.a.a.a.j.b("");
    public final h.q.a showBackBtn = g.b.a.a.a.j.b(Boolean.valueOf(false));

    // property references used by the delegated properties above
    static {
        h.s.h_2[] properties = new h.s.h_2[3];
        h.p.c.l titleProperty = new h.p.c.l(h.p.c.r.a(PageHeaderModel.class), "title", "getTitle()Ljava/lang/String;");
        h.p.c.r.a.a(titleProperty);
        properties[0] = titleProperty;
        h.p.c.l subTitleProperty = new h.p.c.l(h.p.c.r.a(PageHeaderModel.class), "subTitle", "getSubTitle()Ljava/lang/String;");
        h.p.c.r.a.a(subTitleProperty);
        properties[1] = subTitleProperty;
        h.p.c.l showBackBtnProperty = new h.p.c.l(h.p.c.r.a(PageHeaderModel.class), "showBackBtn", "getShowBackBtn()Z");
        h.p.c.r.a.a(showBackBtnProperty);
        properties[2] = showBackBtnProperty;
        delegatedProperties = properties;
    }

    /**
     * Must pass index 1; another index would hand the delegate the wrong property reference.
     */
    public final String getSubTitle2() {
        return (String) subTitle.a(this, delegatedProperties[1]);
    }
}
