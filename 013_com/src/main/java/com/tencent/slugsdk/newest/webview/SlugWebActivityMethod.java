/*
 * Hosts one web page inside an activity that is passed in from outside, keeping everything in
 * static fields, so only one such page exists at a time. onCreateMethod reads the start URL,
 * builds the layout, web view, loading overlay and back button, and wires in the chrome and page
 * clients before loading the URL. The other methods relay the host activity's lifecycle, result,
 * permission and back-key callbacks to these objects, and each one checks for null first.
 * onDestroyMethod tears the objects down and clears the static fields, so the other calls made
 * after it do nothing.
 */
package com.tencent.slugsdk.newest.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.slugsdk.minprogram.LoadingView;
import com.tencent.slugsdk.shortvideo.ShortVideoView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugReport;
import com.tencent.slugsdk.util.SlugUtil;

public class SlugWebActivityMethod {

    /**
     * Log tag shared by every log call in this class.
     */
    private final static String TAG = "SlugWebActivityMethod";

    /**
     * Key used both for the intent extra and for the saved-state bundle, so a restored activity
     * finds its URL under the same name.
     */
    private final static String KEY_URL = "url";
    private final static String KEY_INGAMEORIENT = "ingameorient";
    /**
     * Milliseconds before the loading-timeout dialog is shown (60 s).
     */
    private final static int TIMEOUT = 60000;

    /**
     * Static view state is shared by all the lifecycle methods; onCreateMethod sets it and
     * onDestroyMethod clears it.
     */
    private static SlugLayout layout;
    private static SlugWebView webView;
    private static SlugWebChromeClient chromeClient;
    private static BackButton uiLayer;

    private static Activity webViewActivity;

    private static String homePage;

    private static Handler handler;
    /**
     * Only when this is true does onConfigurationChangedMethod reapply the layout params.
     */
    private static boolean notchScreen;//是否为刘海屏手机

    public static void onCreateMethod(Intent intent, final Activity activity, Bundle savedInstanceState) {
        try {

            // Kept for the lifetime of the page and cleared in onDestroyMethod.
            webViewActivity = activity;
            homePage = intent.getStringExtra(KEY_URL);
            // Falls back to the saved bundle only when the intent carries no URL, for example when
            // the activity is recreated after the process was killed.
            if (homePage == null && savedInstanceState != null) {
                homePage = savedInstanceState.getString(KEY_URL);
            }
            if (homePage.trim().toLowerCase().startsWith("file:")) {
                SlugLog.e(TAG, "不支持file协议，url:" + homePage);
                SlugReport.reportInNewThread("不支持file协议 url:" + homePage);
                activity.finish();
                return;
            } else {
                SlugLog.i(TAG, "homePage:" + homePage);
            }

            layout = new SlugLayout(activity);
            notchScreen = SlugNotchScreen.isNotchScreen(activity.getApplicationContext());
            webView = new SlugWebView(activity);
            // Gives the web view the layout's colour so nothing different shows through before the
            // first paint.
            webView.setBackgroundColor(layout.getBackgroundColor());
            layout.addViewForLayoutParams(webView);

            LoadingView loadingView = new LoadingView(activity);
            loadingView.addViewToGroup(layout.getView());
            // The overlay is attached and started before the load begins;
            // SlugWebViewClient.onPageFinished cancels it and the timeout runnable below raises
            // its error dialog.
            LoadingView.start();

            uiLayer = new BackButton(activity.getApplicationContext(), new BackButton.Callback() {
                @Override
                public void onClick(View view) {
                    try {
                        SlugLog.i(TAG, "start BackButton onClick");
                        // Goes back through the web view's history while it has any; once there is
                        // none, the button closes the activity.
                        if (null != webView && webView.canGoBack()) {
                            SlugLog.i(TAG, "webView go back");
                            // The local broadcast is sent before goBack, so listeners are told
                            // about the back step before the page changes.
                            SlugUtil.sendLocalBroadcast("onBackPressed", activity);
                            webView.goBack();
                        } else {
                            SlugLog.i(TAG, "webView close");
                            activity.finish();
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }

                }
            });
            uiLayer.addViewToGroup(layout);
            // Sets the layout as the content view only after the web view, overlay and back button
            // have been added to it.
            layout.setLayoutToContentView();

            // The screen-on flag is set in its own try block, so a failure only logs and does not
            // stop the page from loading.
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }

            // The chrome client gets the notch height so it can offset its content on notched
            // screens.
            chromeClient = new SlugWebChromeClient(activity, layout , SlugNotchScreen.getNotchHeight(activity.getApplicationContext()));
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(new SlugWebViewClient(activity));

            // Loads only after both clients are set, so the first page's callbacks reach them.
            webView.loadUrl(homePage);

            // The handler is created on the calling (main) thread; the posted runnable fires after
            // 60000 ms unless onDestroyMethod removes its callbacks first.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingView.showErrorDialog("加载超时");
                }
            },TIMEOUT);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            // Any setup failure is reported with the URL and closes the activity rather than
            // leaving a half-built page.
            SlugReport.reportInNewThread("acvitivy onCreate error ,message: " + e.getMessage() + ";url: " + homePage);
            activity.finish();
        }
    }

    public static void finishMethod() {
    }

    public static void onSaveInstanceStateMethod(Bundle outState) {
        if (outState != null) {
            try {
                SlugLog.d(TAG, "onSaveInstanceStateMethod start");
                // Saves the start URL, not the current page, so a restore goes back to the home
                // page.
                outState.putString(KEY_URL, homePage);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }



    /**
     * Passing null to removeCallbacksAndMessages drops every pending runnable and message on that
     * handler.
     */
    private static void removeHandler(Handler handler){
        if(handler != null){
            try{
                handler.removeCallbacksAndMessages(null);
            }catch (Exception e){
                SlugLog.e(TAG,e);
            }
        }
    }

    /**
     * Forwards results so the chrome client can complete requests it started, such as file
     * choosers.
     */
    public static void onActivityResultMethod(int requestCode, int resultCode, Intent data) {
        try {
            if (chromeClient != null) {
                chromeClient.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void onCreateContextMenuMethod(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        try {
            if (webView != null) {
                webView.onCreateContextMenu(menu, v, menuInfo);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void onRequestPermissionsResultMethod(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (webView != null) {
                webView.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * The web view takes its params from the layout again after a rotation, but only on notched
     * screens.
     */
    public static void onConfigurationChangedMethod(Configuration newConfig){
        try {
            if(notchScreen && webView != null && layout != null){
                webView.setLayoutParams(layout.getLayoutParams());
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Routes the hardware back key to the back button's performClick.
     */
    public static void onBackPressedMethod(){
        try{
            if(uiLayer != null){
                uiLayer.performClick();
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Pauses the shared short-video view, if one exists, while the activity is stopped;
     * onRestartMethod resumes it.
     */
    public static void onStopMethod(){
        try{
            if(null != ShortVideoView.shortVideoView){
                ShortVideoView.shortVideoView.sVideoPaused();
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    public static void onRestartMethod(){
        try{
            if(null != ShortVideoView.shortVideoView){
                ShortVideoView.shortVideoView.sVideoStart();
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    public static void onDestroyMethod(){
        try {
            // The overlay is destroyed first, then the views, then the pending handler work.
            LoadingView.destroy();

            // uiLayer is nulled only when it still had a parent; a detached button is left
            // referenced.
            if(uiLayer != null && uiLayer.getParent() != null){
                ((ViewGroup) uiLayer.getParent()).removeView(uiLayer);
                uiLayer = null;
            }

            if (null != webView) {
                try {
                    // The web view is detached from its parent before destroy() is called on it.
                    if (webView.getParent() != null) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    webView.destroy();
                    webView = null;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
            if(null != handler){
                removeHandler(handler);
            }
            // Also clears the back button's own handler, so its delayed showing cannot run after
            // teardown.
            if(null != BackButton.backButtonHandler){
                removeHandler(BackButton.backButtonHandler);
            }

            // Clearing the statics drops the references to the activity and its views once the
            // page is gone.
            webViewActivity = null;
            chromeClient = null;
            layout = null;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Returns the current static web view, or null before onCreateMethod or after onDestroyMethod.
     */
    public static SlugWebView getWebView(){
        SlugWebView webView1 = webView;
        try{
            SlugLog.i(TAG,"start getWebView");
            webView1 = webView;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        return webView1;
    }
}
