package com.xhs.sharesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the lifestyle-notes app's share SDK: hands a note to the app. Nobody is signed in
 * to the app: every note is answered "not signed in" ({@link #NOT_SIGNED_IN}), unless a test signs
 * someone in.
 */
public final class XhsShareSdk {
    public static final int NOT_SIGNED_IN = -100;
    /** The notes handed to the app, oldest first. */
    public static final List<XhsNote> shared = new ArrayList<>();
    private static boolean signedIn;

    public interface Callback {
        void onSuccess(String sessionId);

        void onError(String sessionId, int errorCode, String errorMessage);
    }

    private XhsShareSdk() {
    }

    /** For a test only: whether someone is signed in to the app. */
    public static void signIn(boolean in) {
        signedIn = in;
    }

    public static void shareNote(Context context, String appKey, XhsNote note, Callback callback) {
        String sessionId = UUID.randomUUID().toString();
        if (!signedIn) {
            callback.onError(sessionId, NOT_SIGNED_IN, "not signed in");
            return;
        }
        shared.add(note);
        callback.onSuccess(sessionId);
    }
}
