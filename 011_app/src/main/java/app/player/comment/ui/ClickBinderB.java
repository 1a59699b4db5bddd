package app.player.comment.ui;

import com.tencent.kuikly.core.views.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The message of a RatingDetailScreen: its prompt, or its error.
 */
public final class ClickBinderB extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final RatingDetailScreen.RatingDetailInitializer owner;

    public ClickBinderB(RatingDetailScreen.RatingDetailInitializer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(TextView text) {
        text.attr(attr -> {
            attr.fontSize(10.0f);
            // Prompt and error alike come from errorMessage in the screen's state, which is read
            // through owner.this$0 at size 10.
            attr.text(RatingDetailScreen.stateOf(owner.this$0).errorMessage);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
