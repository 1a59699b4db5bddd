/*
 * FrameLayout-based Hippy view that hosts one of two web view implementations, chosen once in the
 * constructor by SlugConfig's isNewVersionSDK flag. The chosen SlugWebView gets a white background
 * and is wrapped in its matching SlugLayout. It is then wired to a chrome client, which also
 * receives the layout and the notch height, and to a web view client, and the layout's view is
 * added to fill this frame. Only the getter for the chosen implementation returns a web view,
 * because the other field stays null. Touch events go to the frame first and then to the Hippy
 * gesture dispatcher, once one has been set.
 */
package com.tencent.slugsdk.hippy.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.newest.webview.SlugLayout;
import com.tencent.slugsdk.newest.webview.SlugWebChromeClient;
import com.tencent.slugsdk.newest.webview.SlugWebView;
import com.tencent.slugsdk.newest.webview.SlugWebViewClient;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugUtil;

public class SlugSDKWebview extends FrameLayout implements HippyViewBase {

    private final String TAG = "SlugSDKWebview";

    /**
     * Set only when the new-version branch is taken; otherwise it stays null.
     */
    private SlugWebView newestWebView;
    /**
     * Set only when the stable branch is taken; otherwise it stays null.
     */
    private com.tencent.slugsdk.stable.webview.SlugWebView stableWebView;

    /**
     * Copied from SlugConfig during construction; the controller reads the same config into its
     * own flag separately.
     */
    private boolean newVersion = true;


    public SlugSDKWebview(Context context, Activity activity) {
        // The frame is built on the activity, and the passed context is used only to measure the
        // notch height.
        super(activity);

        // Any exception here is logged and the constructor still finishes, so the frame may be
        // empty and both getters may return null.
        try{
            newVersion = SlugConfig.getInstance().isNewVersionSDK();
            // The same fill-parent params are used in both branches, so the hosted layout always
            // covers the whole frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if(newVersion == true){
                SlugLayout mSlugLayout=new SlugLayout(activity);
                newestWebView = new SlugWebView(activity);
                newestWebView.setBackgroundColor(SlugUtil.HextoColor("#ffffffff"));
                mSlugLayout.addViewForLayoutParams(newestWebView);
                SlugLog.i(TAG, "newVersion webview:" + newestWebView);
                // The chrome client receives the enclosing layout and the notch height measured
                // from the original context.
                SlugWebChromeClient webChromeClient = new SlugWebChromeClient(activity,mSlugLayout, SlugNotchScreen.getNotchHeight(context));
                newestWebView.setWebChromeClient(webChromeClient);
                SlugWebViewClient webViewClient = new SlugWebViewClient(activity);
                newestWebView.setWebViewClient(webViewClient);
                // Only the layout's view is added to the frame; the web view is reached through
                // that layout.
                addView(mSlugLayout.getView(),layoutParams);
            }else{
                com.tencent.slugsdk.stable.webview.SlugLayout mSlugLayout=new com.tencent.slugsdk.stable.webview.SlugLayout(activity);
                stableWebView = new com.tencent.slugsdk.stable.webview.SlugWebView(activity);
                stableWebView.setBackgroundColor(SlugUtil.HextoColor("#ffffffff"));
                mSlugLayout.addViewForLayoutParams(stableWebView);
                SlugLog.i(TAG, "webview:" + stableWebView);
                com.tencent.slugsdk.stable.webview.SlugWebChromeClient slugWebChromeClient = new com.tencent.slugsdk.stable.webview.SlugWebChromeClient(activity,mSlugLayout, SlugNotchScreen.getNotchHeight(context));
                stableWebView.setWebChromeClient(slugWebChromeClient);
                com.tencent.slugsdk.stable.webview.SlugWebViewClient slugWebViewClient = new com.tencent.slugsdk.stable.webview.SlugWebViewClient(activity);
                stableWebView.setWebViewClient(slugWebViewClient);
                addView(mSlugLayout.getView(),layoutParams);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Returns null when the stable branch was taken or when construction failed.
     */
    public SlugWebView getNewestWebView() {
        try{
            SlugLog.i(TAG, "start getWebview");
            return newestWebView;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        return null;
    }

    public com.tencent.slugsdk.stable.webview.SlugWebView getStableWebView() {
        try{
            SlugLog.i(TAG, "start getWebview");
            return stableWebView;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Assigned by Hippy through setGestureDispatcher; until then it is null, and onTouchEvent uses
     * only the frame's own result.
     */
    private NativeGestureDispatcher mGestureDispatcher;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The frame handles the event first and the dispatcher is still called even if the frame
        // consumed it; the results are ORed, so a frame result of false and a dispatcher result of
        // true gives true.
        boolean consumed = super.onTouchEvent(event);
        if (mGestureDispatcher != null) {
            consumed |= mGestureDispatcher.handleTouchEvent(event);
        }
        return consumed;
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        return mGestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher dispatcher) {
        mGestureDispatcher = dispatcher;
    }
}
