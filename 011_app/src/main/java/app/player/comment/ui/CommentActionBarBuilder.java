package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A comment's action bar: the commenter and the like button.
 */
public final class CommentActionBarBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final PlayerCommentView.ContentBuilder parent;

    public CommentActionBarBuilder(PlayerCommentView.ContentBuilder contentBuilder) {
        super(1);
        parent = contentBuilder;
    }

    @Override
    public Unit invoke(DivView view) {
        // ReplyBuilder is given the same ContentBuilder parent, not this lambda.
        ViewDsl.view(view, new ReplyBuilder(parent));
        return Unit.INSTANCE;
    }
}
