/*
 * Styles a rating layout with radius 5.5, a fixed item width of 8 and a gap of 2.3. Its item count
 * is half of the item count in the outer view's list state.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingProportionSetup extends Lambda implements Function1<RatingLayoutStyle, Unit> {
    public final RatingStarsSetup owner;

    public RatingProportionSetup(RatingStarsSetup ratingStarsSetup) {
        super(1);
        this.owner = ratingStarsSetup;
    }

    @Override
    public Unit invoke(RatingLayoutStyle style) {
        style.radius(5.5f);
        ListViewState listState = ApplyViewState.attrOf(this.owner.owner.owner.this$0).getListState();
        // Half of the list's item count
        int half = ((Number) listState.itemCountDelegate.getValue(listState, ListViewState.$$delegatedProperties[0])).intValue() / 2;
        // The count is written through the style's delegate at index 0, not through a setter.
        style.countDelegate.setValue(style, RatingLayoutStyle.$$delegatedProperties[0], Integer.valueOf(half));
        style.itemWidth = 8.0f;
        style.itemGap = 2.3f;
        return Unit.INSTANCE;
    }
}
