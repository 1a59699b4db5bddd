package com.xhs.sharesdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the lifestyle-notes app's share SDK: hands a note to the app. Nobody is signed in
 * to the app: every note is answered "not signed in" ({@link #NOT_SIGNED_IN}).
 */
public final class XhsShareSdk {
    public static final int NOT_SIGNED_IN = -100;

    public interface Callback {
        void onSuccess(String sessionId);

        void onError(String sessionId, int errorCode, String errorMessage);
    }

    private XhsShareSdk() {
    }

    public static void shareNote(Context context, String appKey, XhsNote note, Callback callback) {
        callback.onError(UUID.randomUUID().toString(), NOT_SIGNED_IN, "not signed in");
    }
}
