/*
 * Stores the ViewRef it receives into inputSheetRef on the outer object, which is reached through
 * six owner links from its CommentContainerBuilder.
 */
package app.player.comment.ui;

import app.view.node.ViewRef;

public final class ItemSelectionSetter extends h.p.c.j implements h.p.b.b {
    public final CommentContainerBuilder owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        ViewRef ref = (ViewRef) obj;
        if (ref != null) {
            // Each call overwrites the stored reference; a null ref throws instead and leaves the
            // field unchanged.
            owner.owner.owner.owner.owner.owner.outer.inputSheetRef = ref;
            return h.m.a;
        }
        h.p.c.i.a("it");
        throw null;
    }

    public ItemSelectionSetter(CommentContainerBuilder commentContainerBuilder) {
        super(1);
        this.owner = commentContainerBuilder;
    }
}
