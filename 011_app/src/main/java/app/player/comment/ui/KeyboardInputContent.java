package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.InputView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The comment input bar under the comments.
 */
public final class KeyboardInputContent extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingCommentStore.KeyboardInput owner;

    public KeyboardInputContent(RatingCommentStore.KeyboardInput keyboardInput) {
        super(1);
        this.owner = keyboardInput;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(RowCenterStyle.INSTANCE);
        // The input is the bar's only child, centred in a row. ListenerBinder takes this lambda to
        // reach the keyboard input owner.
        view.addChild(new InputView(), new ListenerBinder(this));
        return Unit.INSTANCE;
    }
}
