/*
 * Builds the view for one comment, as returned by RatingCommentStore.buildCommentItem. When
 * invoked on a container it adds a child view whose content KeyboardInputStyler builds from this
 * handler, which gives it both the comment state and the store. A null container throws a
 * NullPointerException before anything is added.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

public final class CommentHandler extends Lambda implements Function1 {
    public final CommentState comment;
    public final RatingCommentStore store;

    @Override
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewDsl.view(container, new KeyboardInputStyler(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }

    public CommentHandler(CommentState appInfo, RatingCommentStore ratingCommentStore) {
        super(1);
        this.comment = appInfo;
        this.store = ratingCommentStore;
    }
}
