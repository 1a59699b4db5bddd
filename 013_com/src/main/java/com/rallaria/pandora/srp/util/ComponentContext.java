package com.rallaria.pandora.srp.util;

import android.content.Context;

/**
 * The context the recorder's components share; SRCommon sets it from the game activity.
 */
public class ComponentContext {
    /**
     * This is null until setContext runs, and nothing here clears it.
     */
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }
}
