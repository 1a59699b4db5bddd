/*
 * Builds one container: it sets attributes and events from shared instances, adds a
 * PlayerCommentView child configured through StateOwner, and then adds a child view styled by
 * DefaultRatingStyler.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyboardInputStyler extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final CommentHandler owner;

    @Override
    public Unit invoke(DivView container) {
        if (container == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        container.attr(PostRequest.INSTANCE);
        container.event(HeaderStyle.INSTANCE);
        // Children are added in this order, so the comment view comes before the styled view.
        container.addChild(new PlayerCommentView(), new StateOwner(this));
        ViewDsl.view(container, DefaultRatingStyler.INSTANCE);
        return Unit.INSTANCE;
    }

    public KeyboardInputStyler(CommentHandler owner) {
        super(1);
        this.owner = owner;
    }
}
