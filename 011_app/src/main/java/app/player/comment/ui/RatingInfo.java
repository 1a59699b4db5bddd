/*
 * Holds one player's rating data. Plain string fields carry identity and text. Observable
 * delegated values carry the average rating, the total count, the per-score counts for 10, 8, 6, 4
 * and 2, and the user's own rating. Each delegated value is read and written through its
 * ReadWriteProperty with the KProperty at a fixed index in $$delegatedProperties, so each
 * accessor's index must match the order the static block builds. RatingSubmitHandler copies a
 * submitted rating into the page's instance value by value.
 */
package app.player.comment.ui;

import app.core.util.LazyUtil;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RatingInfo {
    // Property references used by the observable delegates, in declaration order
    public static final KProperty[] $$delegatedProperties;
    /** The player rated: set with the ratings by RatingInfoParser.parseRating. */
    public String playerId = "";
    /**
     * The text fields start as empty strings rather than null.
     */
    public String avatar = "";
    public String nickname = "";
    public String avgRatingValue = "";
    public String ratingLabel = "";
    public String ratingComment = "";
    /**
     * Starts as an empty string and uses index 0.
     */
    public final ReadWriteProperty avgRatingDelegate = LazyUtil.observable("");

    public final void setAvgRating(String avgRating) {
        // Writes through the delegate with index 0, the avgRating reference.
        this.avgRatingDelegate.setValue(this, $$delegatedProperties[0], avgRating);
    }

    /**
     * The count delegates all start at 0 and use indices 1 to 7, in the order they are declared
     * here.
     */
    public final ReadWriteProperty ratingNumDelegate = LazyUtil.observable(0);
    public final ReadWriteProperty rating10Delegate = LazyUtil.observable(0);
    public final ReadWriteProperty rating8Delegate = LazyUtil.observable(0);
    public final ReadWriteProperty rating6Delegate = LazyUtil.observable(0);
    public final ReadWriteProperty rating4Delegate = LazyUtil.observable(0);
    public final ReadWriteProperty rating2Delegate = LazyUtil.observable(0);
    public final ReadWriteProperty userRatingDelegate = LazyUtil.observable(0);

    static {
        MutablePropertyReference1Impl avgRatingRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "avgRating", "getAvgRating()Ljava/lang/String;");
        Reflection.mutableProperty1(avgRatingRef);
        MutablePropertyReference1Impl ratingNumRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "ratingNum", "getRatingNum()I");
        Reflection.mutableProperty1(ratingNumRef);
        MutablePropertyReference1Impl rating10Ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "rating10", "getRating10()I");
        Reflection.mutableProperty1(rating10Ref);
        MutablePropertyReference1Impl rating8Ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "rating8", "getRating8()I");
        Reflection.mutableProperty1(rating8Ref);
        MutablePropertyReference1Impl rating6Ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "rating6", "getRating6()I");
        Reflection.mutableProperty1(rating6Ref);
        MutablePropertyReference1Impl rating4Ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "rating4", "getRating4()I");
        Reflection.mutableProperty1(rating4Ref);
        MutablePropertyReference1Impl rating2Ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "rating2", "getRating2()I");
        Reflection.mutableProperty1(rating2Ref);
        MutablePropertyReference1Impl userRatingRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingInfo.class), "userRating", "getUserRating()I");
        Reflection.mutableProperty1(userRatingRef);
        // This array order fixes the indices the accessors use: 0 avgRating, 1 ratingNum, 2 to 6
        // rating10 down to rating2, and 7 userRating. Reordering it would pass the wrong property
        // reference to every delegate after the change.
        $$delegatedProperties = new KProperty[]{avgRatingRef, ratingNumRef, rating10Ref, rating8Ref, rating6Ref, rating4Ref, rating2Ref, userRatingRef};
    }

    public final String getAvgRating() {
        return (String) this.avgRatingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setRatingNum(int i) {
        this.ratingNumDelegate.setValue(this, $$delegatedProperties[1], Integer.valueOf(i));
    }

    public final int getRatingNum() {
        // The delegate returns a boxed Number, which is unboxed to int.
        return ((Number) this.ratingNumDelegate.getValue(this, $$delegatedProperties[1])).intValue();
    }

    /**
     * The per-score counts have setters only. Readers such as RatingSubmitHandler call the
     * delegate's getValue directly with indices 2 to 6.
     */
    public final void setRating10(int i) {
        this.rating10Delegate.setValue(this, $$delegatedProperties[2], Integer.valueOf(i));
    }

    public final void setRating8(int i) {
        this.rating8Delegate.setValue(this, $$delegatedProperties[3], Integer.valueOf(i));
    }

    public final void setRating6(int i) {
        this.rating6Delegate.setValue(this, $$delegatedProperties[4], Integer.valueOf(i));
    }

    public final void setRating4(int i) {
        this.rating4Delegate.setValue(this, $$delegatedProperties[5], Integer.valueOf(i));
    }

    public final void setRating2(int i) {
        this.rating2Delegate.setValue(this, $$delegatedProperties[6], Integer.valueOf(i));
    }

    public final void setUserRating(int i) {
        this.userRatingDelegate.setValue(this, $$delegatedProperties[7], Integer.valueOf(i));
    }

    public final int getUserRating() {
        // Reads index 7. The value is 0 until setUserRating is called.
        return ((Number) this.userRatingDelegate.getValue(this, $$delegatedProperties[7])).intValue();
    }
}
