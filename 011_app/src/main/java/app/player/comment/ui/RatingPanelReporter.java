package app.player.comment.ui;

import app.api.DataDictReporter;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.base.bridge.RoomInfo;
import app.json.array.c;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Sends the rating panel analytics event with room id first, followed by the six given values.
 */
public final class RatingPanelReporter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker eVar) {
        }

        /**
         * All six arguments must be non-null; the first null throws, checked in order from matchId
         * to type.
         */
        public final void reportRating(String str, String str2, String str3, String str4, String str5, String str6) {
            if (str == null) {
                Intrinsics.throwParameterIsNullException("matchId");
                throw null;
            } else if (str2 == null) {
                Intrinsics.throwParameterIsNullException("playerId");
                throw null;
            } else if (str3 == null) {
                Intrinsics.throwParameterIsNullException("rating");
                throw null;
            } else if (str4 == null) {
                Intrinsics.throwParameterIsNullException("comment");
                throw null;
            } else if (str5 == null) {
                Intrinsics.throwParameterIsNullException("page");
                throw null;
            } else if (str6 != null) {
                RoomInfo roomInfo = RoomInfo.companion.getInstance();
                c json = roomInfo.roomInfoJson;
                // Load the room info from the stored value once and cache it
                if (json == null) {
                    // A blank or unparseable stored value yields an empty object. That object is
                    // not cached, so the stored value is read again on the next call.
                    String stored = NativeBridge2.instance.readString("roomInfo");
                    if (!StringsKt.isBlank(stored)) {
                        try {
                            if (false) {
                                throw (g.b.a.a.i.b.a.b) null;
                            }
                            json = new c(stored);
                            String content = json.toString();
                            if (content == null) {
                                Intrinsics.throwParameterIsNullException("content");
                                throw null;
                            }
                            NativeBridge2.instance.log("RoomInfo", LogLevel.DEBUG, content);
                            // Only successfully parsed room info is cached on the shared RoomInfo.
                            roomInfo.roomInfoJson = json;
                        } catch (g.b.a.a.i.b.a.b e) {
                            json = new c();
                        }
                    } else {
                        json = new c();
                    }
                }
                // roomId is looked up on every call and may be absent from the room info.
                List a3 = h.o.a.a(new String[]{json.g("roomId"), str, str2, str3, str4, str5, str6});
                DataDictReporter.INSTANCE.report("PlayerRatingPanelJalderel", a3, true);
            } else {
                Intrinsics.throwParameterIsNullException("type");
                throw null;
            }
        }
    }
}
