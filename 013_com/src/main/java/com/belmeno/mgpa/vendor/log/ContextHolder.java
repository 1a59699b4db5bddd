package com.belmeno.mgpa.vendor.log;

import android.content.Context;

/** The context the bridges bind with; set by VendorBridgeManager.checkAvailableVendorBridge. */
public class ContextHolder {
    private static volatile Context context;

    public static void setContext(Context ctx) {
        // The application context is kept when there is one, so no Activity is held. ctx must not
        // be null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        // Empty before setContext has run.
        return context != null ? context.getPackageName() : "";
    }
}
