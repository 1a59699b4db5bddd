/*
 * Formats a comment's createTime as HH:mm with NativeBridge2's time formatter, then passes it to
 * the text element along with 8 and a color at alpha 0.3.
 */
package app.player.comment.ui;

import app.api.NativeBridge2;

public final class TimeLabelStyler extends h.p.c.j implements h.p.b.b {
    public final HeaderBuilder owner;

    public TimeLabelStyler(HeaderBuilder headerBuilder) {
        super(1);
        this.owner = headerBuilder;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.z0 text = (g.b.a.a.m.z0) obj;
        if (text != null) {
            text.n(8.0f);
            text.b(new g.b.a.a.a.m(16777215L, 0.3f));
            NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
            // For comments added through CommentSubmitHandler, createTime has already been scaled
            // from seconds to milliseconds.
            long timeMillis = ChangeOwner.getAttr(this.owner.owner.owner.owner.this$0).getComment().createTime;
            text.b(nativeBridge2.getTimeFormatter().a(timeMillis, "HH:mm"));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
