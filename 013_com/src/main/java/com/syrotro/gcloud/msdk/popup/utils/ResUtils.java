package com.syrotro.gcloud.msdk.popup.utils;

import android.content.Context;

/** Finds the app's resources by name. */
public class ResUtils {
    public static int getDrawableId(Context context, String name) {
        // Gives 0 when no drawable of that name exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
