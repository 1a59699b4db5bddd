/*
 * Sends a rating-panel report through DataDictReporter as seven strings: the room id first, then
 * the match, player, rating, comment, page and type arguments in that order. The room id comes
 * from RoomInfo's cached JSON. When that cache is empty, the cache is filled from the native
 * "roomInfo" data, which is parsed and logged at debug level. A null argument makes Intrinsics
 * throw before anything is read or reported.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.nvi.serialization.json.JsonException;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.api.DataDictReporter;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.base.bridge.RoomInfo;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RatingPanelReporter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The arguments map onto the reported list by position, so callers must pass them in
         * exactly this order.
         */
        public final void reportRating(String matchId, String playerId, String rating, String comment, String page, String type) {
            if (matchId == null) {
                Intrinsics.throwNpe("matchId");
                throw null;
            } else if (playerId == null) {
                Intrinsics.throwNpe("playerId");
                throw null;
            } else if (rating == null) {
                Intrinsics.throwNpe("rating");
                throw null;
            } else if (comment == null) {
                Intrinsics.throwNpe("comment");
                throw null;
            } else if (page == null) {
                Intrinsics.throwNpe("page");
                throw null;
            } else if (type != null) {
                RoomInfo roomInfo = RoomInfo.Companion.getInstance();
                JSONObject json = roomInfo.json;
                // Load the room info from the stored value once and cache it
                if (json == null) {
                    String stored = NativeBridge2.INSTANCE.getNativeData("roomInfo");
                    // If the stored value is blank, an empty object is used for this call only and
                    // the cache stays empty, so the next call reads the native data again.
                    if (!StringsKt.isBlank(stored)) {
                        try {
                            if (false) {
                                throw (JsonException) null;
                            }
                            json = new JSONObject(stored);
                            String content = json.toString();
                            if (content == null) {
                                Intrinsics.throwNpe("content");
                                throw null;
                            }
                            NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, content);
                            // The parsed JSON is cached only after a successful parse and log.
                            roomInfo.json = json;
                        } catch (JsonException e) {
                            // A parse failure also falls back to an empty object without caching,
                            // so roomId becomes whatever optString returns for a missing key, and
                            // the next call retries the parse.
                            json = new JSONObject();
                        }
                    } else {
                        json = new JSONObject();
                    }
                }
                // The list order is the report's field order, with the room id always in the first
                // position.
                List values = CollectionsKt.listOf(new String[]{json.optString("roomId"), matchId, playerId, rating, comment, page, type});
                DataDictReporter.INSTANCE.report("PlayerRatingPanelJalderel", values, true);
            } else {
                Intrinsics.throwNpe("type");
                throw null;
            }
        }
    }
}
