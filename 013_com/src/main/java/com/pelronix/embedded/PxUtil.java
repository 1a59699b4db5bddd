package com.pelronix.embedded;

import android.content.Context;

/** File places of the embedded engine. */
public class PxUtil {
    /**
     * The app's internal cache; Android may delete its files when storage runs low.
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
