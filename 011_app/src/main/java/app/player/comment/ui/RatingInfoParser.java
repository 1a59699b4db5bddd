/*
 * Holds margins derived from the screen for a 618 by 336 panel, along with a count formatter and a
 * parser from JSON to RatingInfo. The margins are computed once, when the class is loaded, from
 * UIInfo's view frame, so later changes to the frame do not affect them. parseRating copies the
 * identity strings and the rating numbers into a new RatingInfo.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.base.bridge.UIInfo;
import kotlin.jvm.internal.Intrinsics;

public final class RatingInfoParser {
    public static float leftMargin;
    public static float rightMargin;
    public static float topMargin;

    static {
        // For example, a width of 1000 gives (1000 - 618) / 2 = 191, so the left margin is 178 and
        // the right margin is 203. A width below 644 clamps the left margin to 0, and a width
        // below 594 clamps the right margin to 0.
        leftMargin = Math.max(((UIInfo.Companion.getInstance().getViewFrame().width - 618.0f) / 2.0f) - 13.0f, 0.0f);
        rightMargin = Math.max(((UIInfo.Companion.getInstance().getViewFrame().width - 618.0f) / 2.0f) + 12.0f, 0.0f);
        // A height of 400 gives (400 - 336) / 2 = 32, and any height under 336 clamps to 0.
        topMargin = Math.max((UIInfo.Companion.getInstance().getViewFrame().height - 336.0f) / 2.0f, 0.0f);
    }

    /**
     * Counts of 10000 and up become ten-thousands rounded to one decimal, followed by 万. For
     * example, 12345 gives 1.2345, times 10 is 12.345, rint gives 12, so the result is "1.2万".
     * rint rounds halves to even, so 12500 also gives "1.2万", and 10000 gives "1.0万". Smaller
     * counts print as plain integers.
     */
    public static final String formatCount(int count) {
        if (count >= 10000) {
            float tenThousands = ((float) count) / 10000.0f;
            float scale = 10;
            return (((float) Math.rint(tenThousands * scale)) / scale) + "万";
        }
        return String.valueOf(count);
    }

    public static final float getRightMargin() {
        return rightMargin;
    }

    /**
     * Returns a new RatingInfo. If optString returns null for teamId, playerId, avatar or
     * nickname, the method throws through Intrinsics instead of returning partly filled data.
     * teamId is checked but not stored, avgRating is kept as a string, and the other rating fields
     * are read with optInt.
     */
    public static final RatingInfo parseRating(JSONObject json) {
        if (json == null) {
            Intrinsics.throwNpe("json");
            throw null;
        }
        RatingInfo ratingInfo = new RatingInfo();
        if (json.optString("teamId") != null) {
            String playerId = json.optString("playerId");
            if (playerId != null) {
                ratingInfo.playerId = playerId;
                String avatar = json.optString("avatar");
                if (avatar != null) {
                    ratingInfo.avatar = avatar;
                    String nickname = json.optString("nickname");
                    if (nickname != null) {
                        ratingInfo.nickname = nickname;
                        ratingInfo.setUserRating(json.optInt("userRating"));
                        ratingInfo.setAvgRating(json.optString("avgRating"));
                        ratingInfo.setRatingNum(json.optInt("ratingNum"));
                        ratingInfo.setRating10(json.optInt("rating10"));
                        ratingInfo.setRating8(json.optInt("rating8"));
                        ratingInfo.setRating6(json.optInt("rating6"));
                        ratingInfo.setRating4(json.optInt("rating4"));
                        ratingInfo.setRating2(json.optInt("rating2"));
                        return ratingInfo;
                    }
                    Intrinsics.throwNpe("<set-?>");
                    throw null;
                }
                Intrinsics.throwNpe("<set-?>");
                throw null;
            }
            Intrinsics.throwNpe("<set-?>");
            throw null;
        }
        Intrinsics.throwNpe("<set-?>");
        throw null;
    }
}
