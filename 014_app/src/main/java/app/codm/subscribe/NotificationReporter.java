/*
 * Sends one subscribe-notification report through DataReporter. The companion's reportSubscribe
 * throws if either id is null, turns the full-screen flag into a string and posts five values as
 * one ordered list.
 */
package app.codm.subscribe;

import app.bridge2.DataReporter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationReporter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void reportSubscribe(int fullScreen, String matchId, String pushId, int category, int action) {
            if (matchId == null) {
                Intrinsics.throwNpe("matchId");
                throw null;
            } else if (pushId != null) {
                // A fullScreen of 0 reports "1"; any other value, such as 1, reports "2".
                String screenFlag = "1";
                if (!(fullScreen == 0)) {
                    screenFlag = "2";
                }
                // The list keeps the order screen flag, match id, push id, category, action;
                // category and action are boxed as Integers.
                DataReporter.instance.reportData("JalderelMatchPushNotification", CollectionsKt.listOf(new Object[]{screenFlag, matchId, pushId, Integer.valueOf(category), Integer.valueOf(action)}), true);
            } else {
                Intrinsics.throwNpe("pushId");
                throw null;
            }
        }
    }
}
