package com.syrotro.gcloud.msdk.api.webview;

import com.syrotro.gcloud.msdk.pelronix.core.tools.IT;
import com.syrotro.gcloud.msdk.pelronix.webview.WebViewConfiguration;
import com.syrotro.gcloud.msdk.pelronix.webview.WebViewManager;

/**
 * Stand-in for the webview module of the MSDK native library: it hands a page to the Java
 * browser (WebViewManager), as the native side does. It adds no login ticket to addresses, signed
 * in or not: the native library's encoding of the ticket is not rebuilt.
 */
public class MSDKWebView {

    public static void openUrl(String url, int screenType, boolean isFullScreen, boolean isUseURLEncode,
                               String extraJson, boolean isBrowser) {
        MSDKWebViewReqInfo info = new MSDKWebViewReqInfo();
        info.url = url;
        info.screenType = screenType;
        info.isFullScreen = isFullScreen;
        info.isUseURLEncode = isUseURLEncode;
        info.extraJson = extraJson;
        info.isBrowser = isBrowser;
        WebViewManager.getInstance().openUrl(IT.createSequenceId(), info, new WebViewConfiguration());
    }

    /** No login ticket is added, even after a sign-in: the address is returned unchanged. */
    public static String getEncodeUrl(String url) {
        return url;
    }
}
