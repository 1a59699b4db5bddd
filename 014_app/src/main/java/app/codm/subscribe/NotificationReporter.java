package app.codm.subscribe;

import app.bridge2.CardStatusStore;

public final class NotificationReporter {
    public static final Companion Companion = new Companion((b.p.c.e) null);

    public static final class Companion {
        public Companion(b.p.c.e marker) {
        }

        /**
         * Throws if the match id or push id is null.
         */
        public final void reportSubscribe(int fullScreen, String matchId, String pushId, int category, int action) {
            if (matchId == null) {
                b.p.c.h.a("matchId");
                throw null;
            } else if (pushId != null) {
                // Full screen 0 is reported as "1", and any other value as "2".
                String screenFlag = "1";
                if (!(fullScreen == 0)) {
                    screenFlag = "2";
                }
                // The field order is screen flag, match id, push id, category, action.
                CardStatusStore.INSTANCE.report("JalderelMatchPushNotification", b.o.a_2.a(new Object[]{screenFlag, matchId, pushId, Integer.valueOf(category), Integer.valueOf(action)}), true);
            } else {
                b.p.c.h.a("pushId");
                throw null;
            }
        }
    }
}
