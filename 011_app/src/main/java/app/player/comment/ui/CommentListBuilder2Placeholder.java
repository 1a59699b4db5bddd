package app.player.comment.ui;

import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shown when the comments could not be loaded: the empty image and the error message.
 */
public final class CommentListBuilder2Placeholder extends Lambda<Unit> implements Function1<ConditionView, Unit> {
    public static final CommentListBuilder2Placeholder INSTANCE = new CommentListBuilder2Placeholder();

    public CommentListBuilder2Placeholder() {
        super(1);
    }

    @Override
    public Unit invoke(ConditionView view) {
        // The image is added first and the screen second, so the message comes after the empty
        // image.
        ViewDsl.image(view, EmptyImageView.INSTANCE);
        view.addChild(new RatingDetailScreen(), screen -> {
            screen.attr(state -> {
                ((RatingDetailState) state).isError = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
