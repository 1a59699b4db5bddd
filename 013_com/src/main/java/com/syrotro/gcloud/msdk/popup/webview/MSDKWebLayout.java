package com.syrotro.gcloud.msdk.popup.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syrotro.gcloud.msdk.popup.IMSDKPopupWindowCallback;
import com.syrotro.gcloud.msdk.popup.base.IMSDKDialogLayout;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupLog;

/**
 * A popup showing a web page. The page ends the popup by calling
 * MSDKPopup.callNative(action, data) with one of COMMIT, SKIP, CANCEL, ERROR.
 */
public class MSDKWebLayout extends FrameLayout implements IMSDKDialogLayout {
    public static final String JS_INTERFACE = "MSDKPopup";
    /** Full screen; any other window type is a dialog sized to its content. */
    public static final int WINDOW_TYPE_FULL_SCREEN = 1;

    private final Activity activity;
    private final WebView webView;
    private IMSDKJSCall jsCall;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MSDKWebLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages see only the @JavascriptInterface methods of this object, here callNative, as
        // window.MSDKPopup.
        webView.addJavascriptInterface(this, JS_INTERFACE);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setWindowType(int windowType) {
        int size = windowType == WINDOW_TYPE_FULL_SCREEN ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    public void loadHtml(String html, IMSDKJSCall jsCall) {
        // The callback is set before the load, so calls from the page find it.
        this.jsCall = jsCall;
        // With a null base URL the page's address is about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void loadUrl(String url, IMSDKJSCall jsCall) {
        this.jsCall = jsCall;
        webView.loadUrl(url);
    }

    /** Called by the page; the popup is ended on the UI thread. */
    @JavascriptInterface
    public void callNative(final String action, final String data) {
        // Page calls arrive on a WebView background thread, so the callback is moved to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IMSDKPopupWindowCallback.Action parsed;
                try {
                    // valueOf is case-sensitive: "commit" is unknown and becomes ERROR.
                    parsed = IMSDKPopupWindowCallback.Action.valueOf(action);
                } catch (IllegalArgumentException e) {
                    MSDKPopupLog.e("unknown popup action: " + action);
                    parsed = IMSDKPopupWindowCallback.Action.ERROR;
                }
                // With no callback set, the call is dropped.
                if (jsCall != null) {
                    jsCall.onJSCall(parsed, data);
                }
            }
        });
    }

    @Override
    public View getLayoutView() {
        return this;
    }
}
