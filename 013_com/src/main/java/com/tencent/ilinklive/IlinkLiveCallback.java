package com.tencent.ilinklive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * What the live module reports to its host: login, stream and page events from the native
 * engine and the live page, and the system services the page asks the host for.
 */
public interface IlinkLiveCallback {
    /**
     * From the bridge, the last two arguments are 0 and an empty string.
     */
    void onLoginComplete(int errCode, int wxErrCode, String wxErrMsg);

    void onLiveRtmpUrlUpdate(String rtmpUrl);

    void onLiveStart();

    void onPublishStop();

    void onLiveStop();

    void onRequestHideWebView();

    void onRequestCloseWebView();

    void onStartActivityForResult(Intent intent, int requestCode);

    /**
     * The page's call is answered only when a result with this requestCode reaches the bridge's
     * onReceiveRequestPermissionsResult.
     */
    void onRequestPermission(String[] permission, int requestCode);

    void onUploadLogComplete(int errCode);

    void onWebViewPageFinished();

    void onWebViewPageStarted(WebView webview, String url, Bitmap icon);

    void onShouldInterceptRequest(WebView view, WebResourceRequest request);

    void onAuthorizationExpiredEvent();

    /**
     * taskId is the page call's callback id, which the answer has to carry back.
     */
    void requireAuthorize(long taskId);

    void onVideoBitrateAdjustEvent(int bitrate);

    void onRtmpStateNotifyEvent(int param);

    void onVideoEncodeAdjustEvent(String param);

    void onRtmpReportDataEvent(String jsonStr);
}
