package com.tencent.tga.liveplugin.webview;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.tme.log.TMELog;

/**
 * Makes the system web view's own resources available before the first web panel shows.
 */
public class WebViewResourceHelper {
    private static final String TAG = "WebViewResourceHelper";
    /**
     * Read and written only inside the synchronized method; set once per process.
     */
    private static boolean sAdded = false;

    public static synchronized void addChromeResourceIfNeeded(Context context) {
        if (sAdded) {
            return;
        }
        // Loading the web view package once puts its resources in the process.
        TMELog.d(TAG, "web view package: " + WebView.getCurrentWebViewPackage());
        // Set after the lookup, so if the lookup throws the flag stays clear and the next call
        // tries again.
        sAdded = true;
    }
}
