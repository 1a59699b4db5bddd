package app.player.comment.ui;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * State for the rating screen; rateNum is an observable delegate that starts at 0 and is written
 * only through setRateNum.
 */
public final class RatingSubmitState extends g.b.a.a.a.o {
    public static final KProperty[] delegatedProperties;
    public int matchBattleType;
    public final ReadWriteProperty rateNumState = g.b.a.a.a.j.b(Integer.valueOf(0));

    // reflection metadata for the delegated rateNum property
    static {
        KProperty[] properties = new KProperty[1];
        h.p.c.l property = new h.p.c.l(h.p.c.r.a(RatingSubmitState.class), "rateNum", "getRateNum()I");
        h.p.c.r.a.a(property);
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
     * Writing through the delegate notifies observers, which a plain field write would not.
     */
    public final void setRateNum(int rateNum) {
        this.rateNumState.setValue(this, delegatedProperties[0], Integer.valueOf(rateNum));
    }

    public final int getRateNum2() {
        return ((Number) this.rateNumState.getValue(this, delegatedProperties[0])).intValue();
    }

    public float textSize = 16.0f;
    public float starSpacing;
    public float starSize;
    public String playerId = "";
    public String sourceId = "";
    public String seasonId = "";
    public String matchId = "";
    public boolean isSubmitting;
    public boolean isSubmitted;
}
