/*
 * Shows a web page inside a dialog over the live activity, with a title bar, a close button and
 * optional dimming of what lies behind. Each constructor stores its settings and then calls init,
 * which inflates the layout, wires the buttons and builds the WebView. initWebView attaches the
 * page callbacks, JavaScript bridge and settings before the first load. While the dialog is shown,
 * the live activity's orientation follows mOrientation; dismiss sets it back to sensor landscape.
 * File uploads start in openFileChooser and finish in onActivityResult, which share mUploadFile.
 */
package com.tencent.tga.liveplugin.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notch.core.NotchProperty;
import com.tencent.tpns.baseapi.base.util.NetworkUtil;

public class NativeWebDialog extends BaseDialog{

    private static final String TAG = "NativeH5Dialog";
    private ImageView mCloseView;
    private TextView mTvRankTitle;
    private ImageView mIvRankBack;
    private FrameLayout mWvRankContent;
    private WebView mWebView;

    /**
     * Page to open; it passes through WebViewLauncher.generateMSDKUrl before loading, and the load
     * happens only if the network is connected.
     */
    private String jump_url;

    /**
     * Opaque ARGB colour painted behind the page; mDefBgAlpha below can override its alpha.
     */
    private int mDefBgColor = 0xFF0B1423;
    /**
     * Alpha for the WebView background drawable; any negative value, such as this -1 default,
     * keeps the colour's own alpha.
     */
    private int mDefBgAlpha = -1;

    private Context mContext;
    /**
     * When true, a page that finishes without error drops the window dim to 0.
     */
    private boolean transparentIfFinish = false;
    /**
     * Set by the error callbacks and by a blank start, cleared at each page start; onPageFinished
     * reads it to choose the dim.
     */
    private boolean loadError = false;

    /**
     * Orientation code: 2 gives portrait, 3 gives sensor, and any other value gives sensor
     * landscape (see getOrientation).
     */
    private int mOrientation = 0;

    /**
     * Pending upload callback from the page, kept until onActivityResult answers it.
     */
    private ValueCallback<Uri> mUploadFile;

    /**
     * init runs last in every constructor because it builds and loads the WebView, and the WebView
     * reads the colour, alpha and orientation fields set just before it.
     */
    public NativeWebDialog(Context context, String url) {
        super(context, R.style.Dialog);
        jump_url = url;
        init();
    }

    public NativeWebDialog(Context context, String url, int mDefBgColor, int mDefBgAlpha) {
        super(context, R.style.Dialog);
        jump_url = url;
        this.mDefBgColor = mDefBgColor;
        this.mDefBgAlpha = mDefBgAlpha;
        init();
    }

    public NativeWebDialog(Context context, String url, int mDefBgColor, int mDefBgAlpha, int orientation) {
        super(context, R.style.Dialog);
        jump_url = url;
        this.mDefBgColor = mDefBgColor;
        this.mDefBgAlpha = mDefBgAlpha;
        mOrientation = orientation;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(LivePlayerEvent.Companion.getLiveActivity() != null) {
            LivePlayerEvent.Companion.getLiveActivity().setRequestedOrientation(getOrientation());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(LivePlayerEvent.Companion.getLiveActivity() != null) {
            LivePlayerEvent.Companion.getLiveActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /***
     * 获取当前方向对应的ActivityInfo
     */
    private int getOrientation() {
        // For example mOrientation 2 gives SCREEN_ORIENTATION_PORTRAIT, while 0 or 5 both fall
        // through to sensor landscape.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        if(mOrientation == 2){
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }else if(mOrientation == 3){
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
        return orientation;
    }



    /**
     * Other orientation values, such as undefined or square, leave the title bar as it is.
     */
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTitleLayout(newConfig.orientation);
        }
    }

    /**
     * 设置页面透明度
     * @param alpha 范围0~1
     */
    public void setBackgroundDimAmount(float alpha) {
        // The dim covers what lies behind the dialog window, in the 0 to 1 range; onPageFinished
        // calls this after every page.
        getWindow().setDimAmount(alpha);
        TMELog.d(TAG, "setBackgroundDimAmount:" + alpha);
    }


    /**
     * 页面加载完成后是否设置对话框透明
     * @param transparent
     */
    public void setTransparentIfFinish(boolean transparent) {
        transparentIfFinish = transparent;
    }

    /**
     * mContext must be set before initData, because loading the page checks the network and builds
     * the URL with it.
     */
    private void init() {
        setLayout(R.layout.tga_dialog_schdulerank, null);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        mContext = context;
        initView();
        setListener();
        initData();
    }

    private RelativeLayout mRoot;
    private RelativeLayout mTitleLayout;
    private void initView() {
        mCloseView = (ImageView) findViewById(R.id.close_img);
        mTvRankTitle = (TextView) findViewById(R.id.mTvRankTitle);
        mIvRankBack = (ImageView) findViewById(R.id.mIvRankBack);
        mWvRankContent = (FrameLayout) findViewById(R.id.mWvRankContent);
        mTitleLayout = findViewById(R.id.mRlyRankTitle);
        mRoot = findViewById(R.id.mRlyRootRank);
        // 拦截根布局的点击
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (LiveInfo.mFont != null) {
            mTvRankTitle.setTypeface(LiveInfo.mFont);
        }

        NotchProperty notchInfo = LiveInfo.notchInfo;
        // Example: notch height 80px and dip2px(8) = 24 gives the title 80px side padding and the
        // close button 104px top and right margins.
        if(notchInfo != null && notchInfo.isNotch()){
            int margin = notchInfo.getNotchHeight();
            mTitleLayout.setPadding(margin,0,margin,0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mCloseView.getLayoutParams();
            margin = margin + DeviceUtils.dip2px(context,8);
            layoutParams.setMargins(0,margin,margin,0);
        }
    }

    /**
     * Re-lays the title bar and close button for the new orientation; it returns early if the
     * views do not exist yet.
     */
    private void setTitleLayout(int orientation) {
        if(mTitleLayout == null){
            return;
        }
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)mTitleLayout.getLayoutParams();
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams)mCloseView.getLayoutParams();
        int notchHeight = 0;
        NotchProperty notchInfo = LiveInfo.notchInfo;
        if(notchInfo != null && notchInfo.isNotch()){
            notchHeight = notchInfo.getNotchHeight();
        }
        // The close button always clears the notch by 8dp from the top; only landscape also shifts
        // it that far from the right.
        int margin = notchHeight + DeviceUtils.dip2px(context,8);
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            titleParams.height = DeviceUtils.dip2px(context,30);
            mTitleLayout.setBackgroundResource(R.drawable.tga_inner_web_title_layout_bg);
            mTitleLayout.setPadding(notchHeight,0,notchHeight,0);
            closeParams.setMargins(0,margin,margin,0);
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            // In portrait the bar grows by the notch height, e.g. 30dp + 80px, so its content sits
            // below the notch, and the side padding is dropped.
            titleParams.height = DeviceUtils.dip2px(context,30) + notchHeight;
            mTitleLayout.setBackgroundResource(R.drawable.tga_inner_web_title_portrait_layout_bg);
            mTitleLayout.setPadding(0,0,0,0);
            closeParams.setMargins(0,margin,DeviceUtils.dip2px(context,8),0);
        }
    }

    private void setListener() {
        mIvRankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Any exception while building or loading the WebView is only logged, which leaves the dialog
     * open with an empty content area.
     */
    private void initData() {
        try {
            doH5Handle();
        } catch (Exception e) {
            TMELog.e(TAG, "initData error :" + e.getMessage());
        }
    }

    /**
     * Hides the whole title bar; the close button stays as the way to dismiss.
     */
    public void setNotTitleBar() {
        mCloseView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.GONE);
    }

    private void doH5Handle() {
        // The WebView is built in code with LiveConfig.mWebViewContext and fills the content
        // frame.
        mWebView = new WebView(LiveConfig.mWebViewContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lp);
        mWvRankContent.addView(mWebView);

        // Clients and settings go on before loadUrl so they apply to the first load.
        initWebView(mWebView);

        if (NetworkUtil.isNetworkConnected(mContext)) {

            // When offline nothing is loaded and no retry follows; only the toast is shown.
            mWebView.loadUrl(WebViewLauncher.generateMSDKUrl(jump_url, "", mContext));

        } else {
            ToastUtil.show(mContext, "网络异常，请检查网络！");
        }
    }

    /**
     * Hides the WebView after a failed load; onPageStarted makes it visible again on the next
     * navigation.
     */
    private void showErrorToast() {
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
        }
        ToastUtil.show(mContext, "页面加载失败！");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(final WebView webView) {
        if (webView == null) {
            return;
        }

        // setBackgroundColor installs a colour drawable, so the getBackground call below changes
        // that colour's alpha, which for drawables runs 0 to 255.
        webView.setBackgroundColor(mDefBgColor);
        if (mDefBgAlpha >= 0) {
            webView.getBackground().setAlpha(mDefBgAlpha);
        }
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                TMELog.d(TAG, "TITLE= " + title);
                // Empty titles keep the previous text, so a page without a title leaves the last
                // title visible.
                if (!TextUtils.isEmpty(title)) {
                    mTvRankTitle.setText(title);
                    mTvRankTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // The chooser opens on the live activity with request code 0; the upload stays
                // pending until that activity hands its result to onActivityResult here.
                mUploadFile = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                try {
                    LivePlayerEvent.Companion.getLiveActivity().startActivityForResult(
                            Intent.createChooser(i, "上传文件"),
                            0);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tga_ic_media_video_poster);
            }

            @Override
            public boolean onJsAlert(WebView view, String s, String s1, JsResult jsResult) {
                try {
                    // A hook result of 0 means the payment SDK took the alert; cancelling and
                    // returning true suppresses the default alert, while any other result or a
                    // thrown error falls through to it.
                    int iFlag = APMidasPayAPI.h5PayHookX5(LiveConfig.mWebViewContext, webView, s, s1, jsResult);
                    // midas h5支付sdk网页中调用 window.alert("msg")提示时，依靠此处来hape住弹窗信息
                    if (iFlag == 0) {
                        jsResult.cancel();
                        return true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return super.onJsAlert(view, s, s1, jsResult);
            }
        };

        webView.setWebChromeClient(chromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TMELog.d(TAG, "loading url:" + url);
                // 对于weixin://前缀的scheme，默认webview不支持，需要手工拉起，否者无法跳到微信
                if (url.startsWith("weixin:") || url.startsWith("mqqapi:")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // URLs without the open_in_current_page=true marker are loaded through
                // view.loadUrl and reported as handled; URLs with the marker return false and the
                // WebView loads them itself.
                if (!url.contains("open_in_current_page=true")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                // From API 23 this older callback only records the error; the request-based
                // overload below decides on the toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                showErrorToast();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadError = true;
                // Failures of subresources still set loadError, keeping the dim at 0.5, but only a
                // main-frame failure hides the page and shows the toast.
                if (request.isForMainFrame()) {
                    showErrorToast();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // An empty URL skips both the payment init and the dim update.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    TMELog.d(TAG, "onPageFinished " + view.getTitle() + " url is " + url);

                    try {
                        // Payment init runs again after every finished page; its failures are only
                        // printed.
                        APMidasPayAPI.h5PayInitX5(LiveConfig.mWebViewContext, webView);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    mCurrentUrl = url;

                    // Example: transparentIfFinish true with no error gives dim 0; an error or
                    // false gives 0.5.
                    if (!loadError && transparentIfFinish) {
                        setBackgroundDimAmount(0);
                    } else {
                        setBackgroundDimAmount(0.5f);
                    }

                    if (url.contains("open_in_current_page=true")) {
                        return;
                    }
                } catch (Exception e) {
                    TMELog.e(TAG, "onPageFinished exception");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // Each navigation starts error-free and visible; a blank or about:blank start
                    // is counted as an error, so its finish keeps the 0.5 dim.
                    loadError = false;
                    webView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
                        loadError = true;
                        return;
                    }
                    TMELog.d(TAG, "onPageStarted " + view.getTitle() + " url is " + url);
                    mCurrentUrl = url;

                    // Every real page start also ends the live video view through
                    // dismissVideoPlayView.
                    dismissVideoPlayView();
                } catch (Exception e) {
                    TMELog.e(TAG, "show title exception");
                }
            }
        };

        webView.setWebViewClient(webViewClient);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Downloads are handed to whichever app handles ACTION_VIEW for the URL; if
                    // none does, the error is only logged.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    TMELog.e("default browser is uninstalled!");
                }
            }

        });
        // The three interface names are removed only when Configs reports SDK 11 or higher.
        if (Configs.getSDKInt() >= 11) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        // Page scripts reach TGAJSReceiver under the name TMESJSReceiver; it receives the root
        // layout.
        webView.addJavascriptInterface(new TGAJSReceiver(mRoot),"TMESJSReceiver");
        WebSettings settings = webView.getSettings();
        //字体大小
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);

        if (Configs.getSDKInt() >= 11) {
            // 隐藏内置缩放控件
            settings.setDisplayZoomControls(false);
        }

        settings.setLoadWithOverviewMode(true);
        // 开启APPCACHE功能
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);

        //开启localStorage
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // The cache size limit is raised to Long.MAX_VALUE.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        // getDir mode 0 is private mode and creates each directory if it does not exist yet.
        settings.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        settings.setDatabasePath(mContext.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(mContext
                .getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 自定义User-Agent, 格式：原来的User-Agent + MSDK版本
        String userAgent = settings.getUserAgentString() + " MSDK/5.11.000.2960";
        settings.setUserAgentString(userAgent);
        // The cookie sync manager must exist before getInstance, so createInstance runs first.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();

        // A non-null X5 extension means the X5 core is active; otherwise the system WebView is
        // used. This block only logs which one.
        if (webView.getX5WebViewExtension() != null) {
            TMELog.d(TAG, "Using Tbs webview core");
            TMELog.d(TAG, "Tbs core version : " + WebView.getTbsCoreVersion(mContext));
            TMELog.d(TAG, "Tbs sdk version : " + WebView.getTbsSDKVersion(mContext));
        } else {
            TMELog.d(TAG, "Using System webview core");
        }
        TMELog.d(TAG, "Tbs useragent : " + settings.getUserAgentString());

        try {
            // Failure to add the extra resources is logged and does not stop the dialog.
            WebViewResourceHelper.addChromeResourceIfNeeded(mContext);
        } catch (Exception e) {
            TMELog.d(TAG, "addChromeResourceIfNeeded : " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // The WebView is destroyed when the dialog stops, so a stopped instance has no usable
        // page; exceptions here are only logged.
        super.onStop();
        try {
            if (mWebView != null) {
                mWebView.destroy();
            }
        } catch (Exception e) {
            TMELog.e(TAG, "onStop error : " + e.getMessage());
        }
    }

    /**
     * Public copy of the latest URL, set at each non-blank page start and at each page finish.
     */
    public String mCurrentUrl;

    /** Answers the page's upload with the file chooser's result (request 0), which the live activity gets. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 0 || mUploadFile == null) {
            return;
        }
        mUploadFile.onReceiveValue(data != null && resultCode == Activity.RESULT_OK ? data.getData() : null);
        // Cleared after answering so the callback fires once and a later result with code 0 is
        // ignored.
        mUploadFile = null;
    }

    private void dismissVideoPlayView() {
        // Signals through LiveViewEvent that video playback has finished.
        LiveViewEvent.Companion.videoFinish();
    }
}
