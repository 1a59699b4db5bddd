/*
 * Singleton block for the RatingDetailScreen child that CommentListBuilder adds. It applies
 * CaptionStyle, which sets flex, a minimum height of 28 and a fixed prompt text.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda<Unit> implements Function1<RatingDetailScreen, Unit> {
    public static final ItemClickHandler INSTANCE = new ItemClickHandler();

    public ItemClickHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(RatingDetailScreen ratingDetailScreen) {
        apply(ratingDetailScreen);
        return Unit.INSTANCE;
    }

    public final void apply(RatingDetailScreen ratingDetailScreen) {
        if (ratingDetailScreen != null) {
            ratingDetailScreen.attr(CaptionStyle.INSTANCE);
            return;
        }
        // A null screen ends the call with an exception.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
