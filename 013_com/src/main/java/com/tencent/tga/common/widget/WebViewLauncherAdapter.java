package com.tencent.tga.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.tga.common.button.ButtonInfo;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tga.liveplugin.webview.WebViewLauncher;

/**
 * Web pages of the room: a web tab shown inside the room's tab container, and button jumps
 * opened in the web panel.
 */
public class WebViewLauncherAdapter {
    private final ViewGroup mContainer;
    private WebView mWebView;

    public WebViewLauncherAdapter(ViewGroup container) {
        mContainer = container;
    }

    public static void launchWebView(ButtonInfo buttonInfo, DialogInterface.OnDismissListener onDismissListener) {
        // With no manager nothing is shown and the dismiss listener is never called.
        WebPanelManager manager = WebPanelManager.getInstance(LivePlayerEvent.Companion.getLiveActivity());
        if (manager != null) {
            manager.showPanel(buttonInfo, onDismissListener);
        }
    }

    /**
     * Shows the page as the current tab, with the sign-in parameters added to its address.
     */
    public void launch(String url) {
        // Removes and destroys any earlier page first, so the container holds at most one page
        // from this adapter.
        dismiss();
        mWebView = new WebView(mContainer.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The page leaves the title bar above it uncovered, as a page tab does.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 34 dp; at density 3 that is 102 px.
        lp.topMargin = DeviceUtils.dip2px(mContainer.getContext(), 34);
        mContainer.addView(mWebView, lp);
        mWebView.loadUrl(WebViewLauncher.generateMSDKUrl(url, "", mContainer.getContext()));
    }

    public boolean isGameCenterViewVisiable() {
        // Nothing here hides the page, so this is true from launch until dismiss.
        return mWebView != null && mWebView.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        if (mWebView != null) {
            // Taken out of the container before it is destroyed. The field is cleared afterwards,
            // so a second dismiss does nothing.
            mContainer.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
