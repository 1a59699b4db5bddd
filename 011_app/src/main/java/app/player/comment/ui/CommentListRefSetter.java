package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the comment list view reference on the store so other code can reach the list.
 */
public final class CommentListRefSetter extends Lambda implements Function1 {
    public final CommentListBlock owner;

    public CommentListRefSetter(CommentListBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.e0 viewRef = (g.b.a.a.a.e0) o;
        if (viewRef != null) {
            this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0.commentListRef = viewRef;
            return Unit.INSTANCE;
        }
        h.p.c.i.a("it");
        throw null;
    }
}
