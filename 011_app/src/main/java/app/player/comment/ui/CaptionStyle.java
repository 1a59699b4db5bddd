/*
 * Singleton attr block for the RatingDetailScreen child that CommentListBuilder adds through
 * ItemClickHandler. It lets the child grow, gives it a minimum height of 28 and stores a fixed
 * Chinese prompt in its errorMessage field.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CaptionStyle extends Lambda<Unit> implements Function1<RatingDetailState, Unit> {
    public static final CaptionStyle INSTANCE = new CaptionStyle();

    public CaptionStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(RatingDetailState ratingDetailState) {
        apply(ratingDetailState);
        return Unit.INSTANCE;
    }

    public final void apply(RatingDetailState ratingDetailState) {
        if (ratingDetailState != null) {
            ratingDetailState.flex(1.0f);
            // minHeight is written as a raw prop with a float value rather than through a typed
            // setter.
            ratingDetailState.setProp("minHeight", 28.0f);
            ratingDetailState.errorMessage = "选手表现如何？发表你的看法吧～";
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
