package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rating page fills the screen.
 */
public final class CommentListClick extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final CommentListClick INSTANCE = new CommentListClick();

    public CommentListClick() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        // flex 1 takes all the space the parent leaves along its axis, so the page fills the
        // screen.
        attr.flex(1.0f);
        return Unit.INSTANCE;
    }
}
