/*
 * Takes an AppTextView and passes a TimeLabelStyler, owned by this builder, to the view's b
 * method. The styler then follows this owner chain to find the comment's creation time.
 */
package app.player.comment.ui;

import app.widget.text.AppTextView;

public final class HeaderBuilder extends h.p.c.j implements h.p.b.b {
    public final ListSetup owner;

    public HeaderBuilder(ListSetup listSetup) {
        super(1);
        this.owner = listSetup;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.s view = (AppTextView) obj;
        if (view != null) {
            view.b(new TimeLabelStyler(this));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
