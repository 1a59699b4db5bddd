package app.player.comment.ui;

import app.base.bridge.UIInfo;
import app.json.array.c;
import kotlin.jvm.internal.Intrinsics;

/**
 * Layout margins computed once from page size, plus count formatting and rating JSON parsing.
 */
public final class RatingInfoParser {
    public static float leftMargin;
    public static float rightMargin;
    public static float topMargin;

    static {
        // Centers a 618-wide panel, then shifts left by 13. Example: width 800 gives (182/2) - 13
        // = 78. Narrow pages clamp to 0.
        leftMargin = Math.max(((UIInfo.getInstance().getPageData().c - 618.0f) / 2.0f) - 13.0f, 0.0f);
        // Same centering shifted right by 12: width 800 gives 103.
        rightMargin = Math.max(((UIInfo.getInstance().getPageData().c - 618.0f) / 2.0f) + 12.0f, 0.0f);
        // Centers a 336-high panel vertically; height 500 gives 82, smaller heights give 0.
        topMargin = Math.max((UIInfo.getInstance().getPageData().d - 336.0f) / 2.0f, 0.0f);
    }

    /**
     * Counts of 10000 or more are shown in units of 万, rounded to one decimal: 12345 becomes 1.2万
     * and 10000 becomes 1.0万. Smaller counts are shown unchanged.
     */
    public static final String formatCount(int i2) {
        if (i2 >= 10000) {
            float f2 = ((float) i2) / 10000.0f;
            float f3 = 10;
            return (((float) Math.rint(f2 * f3)) / f3) + "万";
        }
        return String.valueOf(i2);
    }

    public static final float getRightMargin() {
        return rightMargin;
    }

    /**
     * Fields teamId, playerId, avatar and nickname are required; if any is missing the method
     * throws instead of returning a partial object. Ratings are read without such checks.
     */
    public static final RatingInfo parseRating(c cVar) {
        if (cVar == null) {
            Intrinsics.throwParameterIsNullException("json");
            throw null;
        }
        RatingInfo ratingInfo = new RatingInfo();
        // teamId is checked for presence but never stored.
        if (cVar.g("teamId") != null) {
            String g3 = cVar.g("playerId");
            if (g3 != null) {
                ratingInfo.playerId = g3;
                String g4 = cVar.g("avatar");
                if (g4 != null) {
                    ratingInfo.avatar = g4;
                    String g5 = cVar.g("nickname");
                    if (g5 != null) {
                        ratingInfo.nickname = g5;
                        ratingInfo.setUserRating(cVar.d("userRating"));
                        ratingInfo.setAvgRating(cVar.g("avgRating"));
                        ratingInfo.setRatingNum(cVar.d("ratingNum"));
                        ratingInfo.setRating10(cVar.d("rating10"));
                        ratingInfo.setRating8(cVar.d("rating8"));
                        ratingInfo.setRating6(cVar.d("rating6"));
                        ratingInfo.setRating4(cVar.d("rating4"));
                        ratingInfo.setRating2(cVar.d("rating2"));
                        return ratingInfo;
                    }
                    Intrinsics.throwParameterIsNullException("<set-?>");
                    throw null;
                }
                Intrinsics.throwParameterIsNullException("<set-?>");
                throw null;
            }
            Intrinsics.throwParameterIsNullException("<set-?>");
            throw null;
        }
        Intrinsics.throwParameterIsNullException("<set-?>");
        throw null;
    }
}
