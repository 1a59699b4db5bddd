/*
 * Wraps the shared APNG image loader so that calls made before it is initialized are silently
 * skipped and anything thrown while loading is logged instead of reaching the caller. Each static
 * method repeats one pattern: check the singleton's init flag, return if unset, otherwise delegate
 * and catch Throwable. Callers get no return value, so they cannot tell a skipped or failed call
 * from a successful one.
 */
package com.tencent.tga.liveplugin.base.util;

import android.widget.ImageView;

import com.tencent.tme.apngplayer.ApngImageLoader;
import com.tencent.tme.apngplayer.assist.ApngListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.tme.log.TMELog;

public class SafeAPNGLoader {

    private static final String TAG = "SafeAPNGLoader";

    public static void displayApng(String url, ImageView imageView, ApngImageLoader.ApngConfig config) {
        // An uninitialized loader makes the call a no-op with nothing logged, so the image view
        // keeps its current content.
        if (!ApngImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ApngImageLoader.getInstance().displayApng(url, imageView, config);
        } catch (Throwable throwable) {
            TMELog.e(TAG, throwable.getLocalizedMessage());
        }
    }

    public static void displayApng(String url, ImageView imageView, DisplayImageOptions options, ApngImageLoader.ApngConfig config) {
        if (!ApngImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ApngImageLoader.getInstance().displayApng(url, imageView, options, config);
        } catch (Throwable throwable) {
            TMELog.e(TAG, throwable.getLocalizedMessage());
        }
    }

    /**
     * When the call is skipped or throws, the listener is never notified, so callers waiting on it
     * get no callback.
     */
    public static void displayApng(String url, ImageView imageView, ApngImageLoader.ApngConfig config, ApngListener apngListener) {
        if (!ApngImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ApngImageLoader.getInstance().displayApng(url, imageView, config, apngListener);
        } catch (Throwable throwable) {
            TMELog.e(TAG, throwable.getLocalizedMessage());
        }
    }

    /**
     * The listener gets no callback here either if the loader is uninitialized or the call throws.
     */
    public static void loadImage(String url, ImageLoadingListener listener) {
        if (!ApngImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ApngImageLoader.getInstance().loadImage(url, listener);
        } catch (Throwable throwable) {
            TMELog.e(TAG, throwable.getLocalizedMessage());
        }
    }
}
