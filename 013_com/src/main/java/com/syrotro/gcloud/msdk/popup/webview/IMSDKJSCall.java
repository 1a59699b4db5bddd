package com.syrotro.gcloud.msdk.popup.webview;

import com.syrotro.gcloud.msdk.popup.IMSDKPopupWindowCallback;

/** The call a web popup's page makes to end the popup. */
public interface IMSDKJSCall {
    /**
     * MSDKWebLayout.callNative calls this on the UI thread.
     */
    void onJSCall(IMSDKPopupWindowCallback.Action action, String data);
}
