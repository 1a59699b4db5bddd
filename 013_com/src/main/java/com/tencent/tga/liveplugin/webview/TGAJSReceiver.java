package com.tencent.tga.liveplugin.webview;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;

/**
 * What the room's web pages may call: open one of the app's links, or close the panel.
 */
public class TGAJSReceiver {
    private final View mRoot;

    public TGAJSReceiver(View root) {
        mRoot = root;
    }

    @JavascriptInterface
    public void dispatchSchema(final String schema) {
        // Interface methods run on a WebView background thread, so the dispatch is posted to the
        // view's UI thread.
        mRoot.post(() -> SchemaDispatcher.dispatcherSchema(mRoot.getContext(), schema));
    }

    @JavascriptInterface
    public void closeWebView() {
        mRoot.post(() -> {
            // Searches the whole window's tree and clicks the close button, so closing takes the
            // button's own path. It does nothing when the button is absent.
            View close = mRoot.getRootView().findViewById(com.tencent.tga.livesdk.R.id.close_img);
            if (close != null) {
                close.performClick();
            }
        });
    }
}
