/*
 * Receives a reference object and stores it in the enclosing page's pagerId field, reached through
 * three owner links. A null argument never returns normally.
 */
package app.player.comment.ui;

public final class ResultAssigner extends h.p.c.j implements h.p.b.b {
    public final CommentPanelBuilder2 owner;

    public ResultAssigner(CommentPanelBuilder2 commentPanelBuilder) {
        super(1);
        this.owner = commentPanelBuilder;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.e0 ref = (g.b.a.a.a.e0) obj;
        if (ref != null) {
            this.owner.owner.owner.this$0.pagerId = ref;
            return h.m.a;
        }
        h.p.c.i.a("it");
        throw null;
    }
}
