/*
 * Holds the star rating screen's settings and its current rating. The rating is a delegated
 * observable int that starts at 0 and is read and written through getRateNum and setRateNum, using
 * the property metadata from the static block. The other fields are plain values: the ids sent in
 * requests default to empty strings and textSize to 16.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;
import app.core.util.LazyUtil;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RatingSubmitState extends ComposeAttr {
    public static final KProperty[] delegatedProperties;
    public int matchBattleType;
    /**
     * Backing store for rateNum. Both accessors pass delegatedProperties[0], and the static
     * initializer fills that array at class load, before any access.
     */
    public final ReadWriteProperty rateNumState = LazyUtil.observable(Integer.valueOf(0));

    // reflection metadata for the delegated rateNum property
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingSubmitState.class), "rateNum", "getRateNum()I");
        Reflection.mutableProperty1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public final float getStarSize() {
        return this.starSize;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    /**
     * Writes go through the delegate rather than a plain field, so whatever the observable
     * returned by LazyUtil does on a change applies here.
     */
    public final void setRateNum(int rateNum) {
        this.rateNumState.setValue(this, delegatedProperties[0], Integer.valueOf(rateNum));
    }

    public final int getRateNum() {
        return ((Number) this.rateNumState.getValue(this, delegatedProperties[0])).intValue();
    }

    public float textSize = 16.0f;
    public float starSpacing;
    public float starSize;
    public String playerId = "";
    public String sourceId = "";
    public String seasonId = "";
    public String matchId = "";
    public boolean matchNotStarted;
    public boolean lightWhenEmpty;
    public float starOffset;
}
