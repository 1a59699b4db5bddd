package app.player.comment.ui;

import com.tencent.kuikly.core.views.InputView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The comment input: its look, its events and the page's handle on it.
 */
public final class ListenerBinder extends Lambda<Unit> implements Function1<InputView, Unit> {
    public final KeyboardInputContent owner;

    public ListenerBinder(KeyboardInputContent content) {
        super(1);
        this.owner = content;
    }

    @Override
    public Unit invoke(InputView input) {
        // Look comes first, then events, then the ref, which hands the built InputView to
        // RatingViewAssigner as the page's handle.
        input.attr(new CommentInputStyler(this));
        input.event(new InputFocusBinder(this));
        ViewDsl.ref(input, new RatingViewAssigner(this));
        return Unit.INSTANCE;
    }
}
