package com.tencent.pandora.libtcloudupload;

import com.unity3d.player.UnityPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (a Robolectric shadow) for the native upload library "TCUpload": its part of
 * TCloudUpload, passing each upload event on to the game engine. The engine stand-in receives it
 * as TCloudUpload.OnUploadEvent("type|session|value|msg").
 */
@Implements(TCloudUpload.class)
public class ShadowTCloudUpload {
    @Implementation
    protected static void nativePostUploadEvent(int type, int session_id, int value, String msg) {
        UnityPlayer.UnitySendMessage("TCloudUpload", "OnUploadEvent", type + "|" + session_id + "|" + value + "|" + msg);
    }
}
