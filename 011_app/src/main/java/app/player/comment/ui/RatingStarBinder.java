/*
 * Builds one star cell of the rating row from row alignment attributes, a click binder and a star
 * image. Each of these can read the star's index through this binder.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.DivView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingStarBinder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingSubmitScreen.RatingSubmitInitializer owner;
    /**
     * Zero-based position set by the submit screen's loop, from 0 to 4.
     */
    public final int starIndex;

    @Override
    public Unit invoke(DivView container) {
        if (container == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        container.attr(RowAlignStyler.INSTANCE);
        container.event(new ClickBinder(this));
        ViewDsl.image(container, new StarImageView(this));
        return Unit.INSTANCE;
    }

    public RatingStarBinder(RatingSubmitScreen.RatingSubmitInitializer owner, int starIndex) {
        super(1);
        this.owner = owner;
        this.starIndex = starIndex;
    }
}
