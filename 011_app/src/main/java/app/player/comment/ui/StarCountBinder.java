/*
 * Fills one row of the star-rating breakdown. It sets a top margin of 6.5, a star count of five
 * minus the row index, and a proportion taken from the matching RatingInfo bucket of the
 * PlayerRatingPage reached through the owner chain.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StarCountBinder extends Lambda implements Function1 {
    public final ItemBinder owner;

    public StarCountBinder(ItemBinder itemBinder) {
        super(1);
        this.owner = itemBinder;
    }

    @Override
    public Object invoke(Object obj) {
        RatingState attr = (RatingState) obj;
        if (attr == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        attr.marginTop(6.5F);
        // Row 0 shows five stars, row 4 shows one
        int starCount = 5 - this.owner.index;
        // The star count is written through RatingState's delegate slot 0 and is set before any
        // proportion.
        attr.starNumDelegate.setValue(attr, RatingState.delegatedProperties[0], Integer.valueOf(starCount));
        ItemBinder binder = this.owner;
        int index = binder.index;
        // Indexes 0 to 4 map to rating10, rating8, rating6, rating4 and rating2, read from
        // delegate slots 2 through 6. For example, index 2 gives 3 stars and the rating6 count.
        // Index 5 would give 0 stars and leave the proportion unset, as would any index outside 0
        // to 4.
        if (index == 0) {
            RatingInfo info = PlayerRatingPage.getRatingInfo(binder.owner.owner.owner.owner.owner.owner.this$0);
            // The bucket value is passed to setProportion as an int exactly as read, with no
            // scaling here.
            attr.setProportion(((Number) info.rating10Delegate.getValue(info, RatingInfo.$$delegatedProperties[2])).intValue());
        } else if (index == 1) {
            RatingInfo info = PlayerRatingPage.getRatingInfo(binder.owner.owner.owner.owner.owner.owner.this$0);
            attr.setProportion(((Number) info.rating8Delegate.getValue(info, RatingInfo.$$delegatedProperties[3])).intValue());
        } else if (index == 2) {
            RatingInfo info = PlayerRatingPage.getRatingInfo(binder.owner.owner.owner.owner.owner.owner.this$0);
            attr.setProportion(((Number) info.rating6Delegate.getValue(info, RatingInfo.$$delegatedProperties[4])).intValue());
        } else if (index == 3) {
            RatingInfo info = PlayerRatingPage.getRatingInfo(binder.owner.owner.owner.owner.owner.owner.this$0);
            attr.setProportion(((Number) info.rating4Delegate.getValue(info, RatingInfo.$$delegatedProperties[5])).intValue());
        } else if (index == 4) {
            RatingInfo info = PlayerRatingPage.getRatingInfo(binder.owner.owner.owner.owner.owner.owner.this$0);
            attr.setProportion(((Number) info.rating2Delegate.getValue(info, RatingInfo.$$delegatedProperties[6])).intValue());
        }
        return Unit.INSTANCE;
    }
}
