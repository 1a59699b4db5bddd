/*
 * Callback that runs with the rating returned after a submission. It copies the user's rating, the
 * total count, the average and the five per-score counts into the page's RatingInfo, then calls
 * submitRating on the page.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingSubmitHandler extends Lambda<Unit> implements Function1<RatingInfo, Unit> {
    public final RatingSubmitSetup owner;

    public RatingSubmitHandler(RatingSubmitSetup ratingSubmitSetup) {
        super(1);
        this.owner = ratingSubmitSetup;
    }

    @Override
    public Unit invoke(RatingInfo rate) {
        // Seven owner links lead from the setup back to the page. Every read and write below goes
        // to the page reached that way.
        PlayerRatingPage.getRatingInfo(this.owner.owner.owner.owner.owner.owner.owner.this$0).setUserRating(rate.getUserRating());
        // Copy the submitted rating into the page's rating summary and send it
        RatingInfo ratingInfo = this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo();
        // Copies the total count from the submitted rating, so repeated submissions do not add to
        // it.
        ratingInfo.setRatingNum(rate.getRatingNum());
        this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo().setAvgRating(rate.getAvgRating());
        // The per-score counts have no getters, so each one is read from the delegate at its
        // index, from 2 for rating10 down to 6 for rating2.
        this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo().setRating10(((Number) rate.rating10Delegate.getValue(rate, RatingInfo.$$delegatedProperties[2])).intValue());
        this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo().setRating8(((Number) rate.rating8Delegate.getValue(rate, RatingInfo.$$delegatedProperties[3])).intValue());
        this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo().setRating6(((Number) rate.rating6Delegate.getValue(rate, RatingInfo.$$delegatedProperties[4])).intValue());
        this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo().setRating4(((Number) rate.rating4Delegate.getValue(rate, RatingInfo.$$delegatedProperties[5])).intValue());
        this.owner.owner.owner.owner.owner.owner.owner.this$0.getRatingInfo().setRating2(((Number) rate.rating2Delegate.getValue(rate, RatingInfo.$$delegatedProperties[6])).intValue());
        // Sends the user's rating as text, so 8 becomes "8", with an empty second argument and "1"
        // as the third.
        this.owner.owner.owner.owner.owner.owner.owner.this$0.submitRating(String.valueOf(rate.getUserRating()), "", "1");
        return Unit.INSTANCE;
    }
}
