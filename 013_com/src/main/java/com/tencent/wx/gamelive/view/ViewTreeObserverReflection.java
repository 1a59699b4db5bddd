package com.tencent.wx.gamelive.view;

import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * Adds and removes a hidden OnComputeInternalInsetsListener on a ViewTreeObserver; one listener
 * is kept, the one added last.
 */
class ViewTreeObserverReflection {
    private static final String LISTENER = "android.view.ViewTreeObserver$OnComputeInternalInsetsListener";
    /**
     * Static: only the listener added last is kept, whichever observer it went to.
     */
    private static Object sListener;

    public static void addOnComputeInternalInsetsListener(ViewTreeObserver observer, Object listener) {
        if (observer == null || listener == null) {
            return;
        }
        try {
            Method add = ViewTreeObserver.class.getMethod("addOnComputeInternalInsetsListener", Class.forName(LISTENER));
            add.invoke(observer, listener);
            // Stored only after the add succeeds.
            sListener = listener;
        } catch (Exception e) {
            com.tencent.mars.ilink.xlog.Log.e("WXGameLive", "addOnComputeInternalInsetsListener: " + e);
        }
    }

    public static void removeOnComputeInternalInsetsListener(ViewTreeObserver observer) {
        if (observer == null || sListener == null) {
            return;
        }
        try {
            Method remove = ViewTreeObserver.class.getMethod("removeOnComputeInternalInsetsListener", Class.forName(LISTENER));
            // Removes the stored listener; the caller passes only the observer.
            remove.invoke(observer, sListener);
            // Cleared only on success, so a failed removal can be retried.
            sListener = null;
        } catch (Exception e) {
            com.tencent.mars.ilink.xlog.Log.e("WXGameLive", "removeOnComputeInternalInsetsListener: " + e);
        }
    }
}
