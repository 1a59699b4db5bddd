/*
 * Backs a web-view activity with static helpers that the activity calls from its lifecycle
 * callbacks. onCreateMethod must run first: it reads the start URL, builds the layout, web view,
 * loading view and back button, loads the page and arms a one-minute timeout, keeping each piece
 * in static fields. The other methods read those fields, skip work while they are null, and log
 * exceptions instead of throwing them. Because the state is static, a second activity running
 * onCreateMethod replaces the references held for the first.
 */
package com.tencent.slugsdk.stable.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.View;
import android.view.WindowManager;

import com.tencent.slugsdk.minprogram.LoadingView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugReport;
import com.tencent.slugsdk.util.SlugUtil;

/**
 * activity中调用的方法类
 */

public class SlugWebActivityMethod {
    private static final String TAG = "SlugWebActivityMethod";

    private static final String KEY_URL = "url";
    private static final String KEY_INGAMEORIENT = "ingameorient";//是否横屏

    private static SlugWebView webView;
    /**
     * The start URL, saved into the state bundle so that a recreated activity can reload it when
     * its intent has none.
     */
    private static String homePage;

    private static SlugLayout layout;//布局
    private static SlugWebChromeClient chromeClient;

    private static Activity webViewActivity;
    private static Handler handler;

    /**
     * Delay in milliseconds: 60 * 1000 = 60000, one minute before the timeout dialog is shown.
     */
    private static final int TIMEOUT = 60 * 1000;

    /**
     * Cached on create so that onConfigurationChangedMethod reapplies layout params only on
     * notched screens.
     */
    private static boolean notchScreen;

    private static Context webViewContext;
    private static BackButton uiLayer;

    public static void onCreateMethod(final Intent intent, final Activity activity, Context context, Bundle bundle) {
        try {
            webViewActivity = activity;
            webViewContext = context;

            // The intent extra wins, and the bundle is read only when the intent carries no url,
            // such as one stored by onSaveInstanceStateMethod.
            homePage = intent.getStringExtra(KEY_URL);
            if (homePage == null && bundle != null) {
                homePage = bundle.getString(KEY_URL);
            }

            if (homePage.trim().toLowerCase().startsWith("file:")) {
                SlugLog.e(TAG, "不支持file协议，url:" + homePage);
                SlugReport.reportInNewThread("不支持file协议 url:" + homePage);
                activity.finish();
                return;
            }

            SlugLog.i(TAG, "homePage:" + homePage);

            layout = new SlugLayout(activity);

            notchScreen = SlugNotchScreen.isNotchScreen(context);

            webView = new SlugWebView(activity);
            // The layout must exist first because the web view takes its background color before
            // being added to it.
            webView.setBackgroundColor(layout.getBackgroundColor());
            layout.addViewForLayoutParams(webView);

            // start and destroy are called on the LoadingView class, not on this instance.
            new LoadingView(activity).addViewToGroup(layout.getView());
            LoadingView.start();

            //返回按钮
            uiLayer = new BackButton(context, new BackButton.Callback() {
                @Override
                public void onClick(View view) {
                    try {
                        SlugLog.i(TAG, "start BackButton onClick");

                        // Goes back in history when it can, sending the onBackPressed broadcast
                        // before goBack so the page can react. Otherwise it finishes the activity.
                        if (webView != null && webView.canGoBack()) { //可以返回上个页面
                            SlugLog.i(TAG, "webView go back");
                            //让页面可以监听
                            SlugUtil.sendLocalBroadcast("onBackPressed", activity);

                            webView.goBack();
                        } else { //直接退出
                            SlugLog.i(TAG, "webView close");
                            activity.finish();
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            uiLayer.addViewToGroup(layout);

            // The content view is set only after the web view, loading view and back button are in
            // the layout.
            layout.setLayoutToContentView();

            //屏幕常亮
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }

            // Both clients are set before loadUrl, so the first load already goes through them.
            chromeClient = new SlugWebChromeClient(activity, layout, SlugNotchScreen.getNotchHeight(context));
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(new SlugWebViewClient(activity));

            webView.loadUrl(homePage);

            //最后的保险机制
            handler = new Handler();
            // Posts the "加载超时" dialog after TIMEOUT. In this class only onDestroyMethod removes
            // it, through removeHandler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingView.showErrorDialog("加载超时");
                }
            }, TIMEOUT);

            intiOrientationListener();

        } catch (Exception e) {
            // A failure that no inner try catches, including a null URL, is reported with the URL
            // and closes the activity.
            SlugLog.e(TAG, e);
            SlugReport.reportInNewThread("acvitivy onCreate error ,message: " + e.getMessage() + ";url: " + homePage);
            activity.finish();
        }
    }

    public static void onSaveInstanceStateMethod(Bundle outState) {
        if (outState != null) {
            try {
                SlugLog.d(TAG, "onSaveInstanceStateMethod start");
                // Pairs with the bundle fallback in onCreateMethod.
                outState.putString(KEY_URL, homePage);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    /**
     *  检查activity和context是否已设置
     */
    private static void intiOrientationListener() {
        try {
            // Only logs when either reference is missing and changes nothing.
            if (webViewActivity == null || webViewContext == null) {
                SlugLog.e(TAG, "intiOrientationListener ERROR: webViewActivity " + webViewActivity + ";webViewContext " + webViewContext);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
    /**
     * 移除handler
     */
    private static void removeHandler(Handler h) {
        if (h != null) {
            try {
                // A null token removes every pending callback and message on the handler,
                // including the timeout runnable.
                h.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    public static void onStopMethod() {
    }

    public static void onActivityResultMethod(int requestCode, int resultCode, Intent data) {
        try {
            if (chromeClient != null) {
                chromeClient.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void onRestartMethod() {
    }

    public static void finishMethod() {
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

    public static void onConfigurationChangedMethod(Configuration newConfig) {
        try {
            // On notched screens only, the web view's params are reset from the layout after a
            // configuration change such as rotation.
            if (notchScreen && webView != null && layout != null) {
                webView.setLayoutParams(layout.getLayoutParams());
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void onBackPressedMethod() {
        try {
            if (uiLayer != null) {
                // Back presses are forwarded to the back button's performClick, and nothing
                // happens before uiLayer exists.
                uiLayer.performClick();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void onDestroyMethod() {
        try {
            // Each later step has its own guard, so a failure while destroying the web view still
            // lets both handlers be cleared.
            LoadingView.destroy();

            if (webView != null) {
                try {
                    webView.destroy();
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }

            if (handler != null) {
                removeHandler(handler);
            }

            // The back button's handler is a static field, cleared here alongside this class's own
            // handler.
            if (BackButton.backButtonHandler != null) {
                removeHandler(BackButton.backButtonHandler);
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    //接口方法
    public static SlugWebView getWebView() {
        // Logs each access and returns the static view, which is null until onCreateMethod builds
        // it.
        try {
            SlugLog.i(TAG, "start getWebView");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return webView;
    }
}
