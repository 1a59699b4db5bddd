package com.tencent.tga.liveplugin.live;

import android.app.Activity;

/**
 * State of the live room shared across its classes: the room activity while it lives, the
 * activity web dialogs are built on, and how the current room id is read.
 */
public class LiveConfig {
    public static final String TAG = "LiveConfig";

    public static Activity mLiveContext;
    public static Activity mWebViewContext;
    public static boolean mIsOnline = false;
    public static TvInfoCallback tvInfoCallback;

    public interface TvInfoCallback {
        String getRoomId();
    }

    /**
     * The current room id, or "" before a room is set.
     */
    public static String getRoomId() {
        // Read once into a local, so a callback cleared meanwhile cannot turn null between the
        // check and the call.
        TvInfoCallback callback = tvInfoCallback;
        String roomId = callback == null ? null : callback.getRoomId();
        // Never returns null: a missing callback or a missing id gives "".
        return roomId == null ? "" : roomId;
    }
}
