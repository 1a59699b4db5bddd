package app.player.comment.ui;

import app.main.framework.dsl.container.ViewContainer;
import app.main.framework.dsl.core.FloatArrays;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the page's input text block labeled with the all-comments heading, and then the comment
 * input.
 */
public final class CommentListBuilder extends Lambda<Unit> implements Function1<ViewContainer, Unit> {
    public final CommentLoadHandler owner;

    public CommentListBuilder(CommentLoadHandler commentLoadHandler) {
        super(1);
        this.owner = commentLoadHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ViewContainer viewContainer) {
        apply(viewContainer);
        return Unit.INSTANCE;
    }

    public final void apply(ViewContainer viewContainer) {
        if (viewContainer != null) {
            // Walks six owner levels up to the outer page to build the block.
            PlayerRatingDetailPage.buildInputTextHandler(this.owner.owner.owner.owner.owner.owner.outer, "全部评论").addTo(viewContainer);
            // The input is added after the heading, so it appears below it.
            FloatArrays.input(viewContainer, ItemClickHandler.INSTANCE);
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}
