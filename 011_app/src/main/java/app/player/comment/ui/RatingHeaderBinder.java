/*
 * Applies ScoreLabelStyler to a bold text view. The label styler walks back through this binder
 * and its RatingRowBinder owner to read the commenter's nickname from the comment view's state.
 */
package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingHeaderBinder extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
    public final RatingRowBinder owner;

    @Override
    public Unit invoke(BoldTextFactory textView) {
        if (textView == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        textView.attr(new ScoreLabelStyler(this));
        return Unit.INSTANCE;
    }

    public RatingHeaderBinder(RatingRowBinder owner) {
        super(1);
        this.owner = owner;
    }
}
