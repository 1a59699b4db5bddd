package com.dalvolin.common;

import android.util.Log;

/**
 * Whether debug lines of a tag are written.
 */
public final class DebugLog {

    public static boolean isLoggable(String tag) {
        // This is false by default, since a tag's default level is INFO; a system property can
        // lower the level.
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
