package com.unity3d.player;

import android.os.Build;

/** Stand-in for the game engine's platform feature flags (what the player state reads). */
final class PlatformSupport {
    /** Runtime permissions exist from Android 6 (API 23) on. */
    static final boolean MARSHMALLOW_SUPPORT = Build.VERSION.SDK_INT >= 23;
}
