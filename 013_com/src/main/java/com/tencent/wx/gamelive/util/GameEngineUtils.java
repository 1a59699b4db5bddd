package com.tencent.wx.gamelive.util;

import android.app.Activity;

import com.tencent.wx.gamelive.WXGameLive;

/**
 * The game engine's current activity, looked up by name so the SDK does not depend on the
 * engine at compile time.
 */
public class GameEngineUtils {

    public static Activity getActivity(int gameEngineType) {
        // Only Unity is looked up; any other engine type gives null.
        if (gameEngineType != WXGameLive.GMAE_ENGINE_TYPE_UNITY) {
            return null;
        }
        try {
            return (Activity) Class.forName("com.unity3d.player.UnityPlayer").getField("currentActivity").get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
