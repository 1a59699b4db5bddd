package com.mediatek.magt;

import android.util.Log;

import com.mediatek.magt.impl.NativeLibImpl;

/**
 * The MAGT native library, or null when it is not in the app.
 */
final class NativeLibHolder {
    /**
     * Loaded once, on first use of this class; any load failure leaves null.
     */
    static final NativeLibImpl nativeLib = load();

    private static NativeLibImpl load() {
        try {
            // A missing library throws UnsatisfiedLinkError, an Error, so the catch takes
            // Throwable.
            System.loadLibrary("magt");
            return new NativeLibImpl();
        } catch (Throwable t) {
            Log.w("MAGTServiceClient", "no native library: " + t);
            return null;
        }
    }
}
