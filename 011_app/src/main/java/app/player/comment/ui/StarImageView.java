/*
 * Star image block that applies a new StarImageAttrs built around this instance. This gives the
 * attributes a path back to RatingStarBinder and, through it, to the star index and screen state.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StarImageView extends Lambda implements Function1 {
    public final RatingStarBinder owner;

    public StarImageView(RatingStarBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        ImageView view = (ImageView) o;
        if (view != null) {
            view.attr(new StarImageAttrs(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
