package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A comment's body: the commenter's badge, when there is one, and the comment's text.
 */
public final class CommentBodyBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final PlayerCommentView.ContentBuilder parent;

    public CommentBodyBuilder(PlayerCommentView.ContentBuilder contentBuilder) {
        super(1);
        parent = contentBuilder;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(RowCenterStyle.INSTANCE);
        // The badge shows only when badgeId is non-empty. The condition is a lambda, so it is read
        // from the state each time vif checks it.
        ViewDsl.vif(view, () -> PlayerCommentView.getState(parent.this$0).getCommentModel().badgeId.length() > 0, new CommentRowBuilder(this));
        // Added after the badge, the text follows it in the row.
        ViewDsl.text(view, text -> {
            text.attr(attr -> {
                attr.fontSize(10.0f);
                attr.text(PlayerCommentView.getState(parent.this$0).getCommentModel().content);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
