package com.belmeno.mgpa.toolkit.util;

import android.app.Activity;

public class EngineUtil {
    /** The engine's current activity, read by name; null when there is no engine. */
    public static Activity getGameMainActivity() {
        try {
            return (Activity) Class.forName("com.unity3d.player.UnityPlayer").getField("currentActivity").get(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
