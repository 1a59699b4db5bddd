package com.rallaria.pandora.srp.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class FloatPanelUtil {
    private static final String UNITY_PLAYER = "com.unity3d.player.UnityPlayer";

    /** Xiaomi ROMs show panels outside an activity only through their toast window. */
    public static boolean isNeedPermissionPhone(Context context) {
        // This is decided only by the manufacturer name, ignoring case; the context is not read.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The system UI flags of the game's player view, or -1 when no player view is found. */
    public static int getUnityPlayerSystemUiVisibility() {
        Activity activity = SRCommon.getGameActivity();
        if (activity == null || activity.getWindow() == null) {
            return -1;
        }
        // The whole tree is searched, since the player view may sit at any depth.
        View player = findPlayer(activity.getWindow().getDecorView());
        return player == null ? -1 : player.getSystemUiVisibility();
    }

    private static View findPlayer(View view) {
        if (view == null) {
            return null;
        }
        // The class name must match exactly, so a subclass of the player is not found.
        if (UNITY_PLAYER.equals(view.getClass().getName())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first, and the first match in child order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPlayer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
