/*
 * Controls navigation and loading for the page web view. Main-frame load errors go to the loading
 * overlay's error dialog, with code -999 skipped, and onPageFinished cancels that overlay. URL
 * loading allows http, https and about:blank, blocks empty and file: URLs, and sends every other
 * scheme to an outside app as a browsable intent. onPageStarted also shows the back button and can
 * change the screen orientation from the "ingameorient" query parameter. Each resource request is
 * first offered to SlugGetLocalSource, which can return a local response.
 */
package com.tencent.slugsdk.newest.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.tencent.slugsdk.cache.SlugGetLocalSource;
import com.tencent.slugsdk.minprogram.LoadingView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

public class SlugWebViewClient extends WebViewClient{
    private final static String TAG = "SlugWebViewClient";

    private final static String CATEGORY_BROWSABLE = "android.intent.category.BROWSABLE";

    private final static String PREFIX_FILE = "file:";
    private final static String PREHTTP = "http:";
    private final static String PREHTTPS = "https:";
    private final static String PREABOUTBLANK = "about:blank";
    /**
     * Error code that never opens the error dialog in either onReceivedError overload.
     */
    private final static int ERRORCODE_999 = -999;

    /**
     * Must be an Activity, because onPageStarted casts it to one; SlugWebActivityMethod passes its
     * activity.
     */
    private Context ctx;

    public SlugWebViewClient(final Context context) {
        ctx = context;
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
            // From M on, the request-based overload below handles errors, so returning early here
            // keeps the dialog from showing twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //M及以上由带WebResourceRequest的onReceivedError处理
                return;
            }
            if (ERRORCODE_999 != errorCode) {
                LoadingView.showErrorDialog(String.valueOf(errorCode));
            }
        } catch (final Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        try {
            // Failures of subresources such as images or scripts are ignored; only the main
            // document's failure shows the dialog.
            if(request.isForMainFrame()){
                int errorCode = error.getErrorCode();
                if (ERRORCODE_999 != errorCode) {
                    LoadingView.showErrorDialog(String.valueOf(errorCode));
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(4)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        try {
            // Returning true cancels the navigation, so an empty URL loads nothing.
            if (url == null || "".equals(url)) {
                return true;
            }
            String urlTmp = url.trim().toLowerCase();
            // Compared after trim and lower-casing, so "File:" and " file:" are blocked as well.
            if (urlTmp.startsWith(PREFIX_FILE)) {// 阻止其加载file协议资源
                return true;
            }
            // Returning false lets the web view load these URLs itself.
            if (urlTmp.startsWith(PREHTTP) || urlTmp.startsWith(PREHTTPS) || urlTmp.startsWith(PREABOUTBLANK)) {
                return false;
            }
            try {
                // Other schemes are parsed as intent URIs, so "intent:" links and custom schemes
                // like "market:" become intents.
                final Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                i.addCategory(CATEGORY_BROWSABLE);
                // Clearing the component and selector stops a page from naming the exact app
                // component; the system resolves the target only from action, data and categories.
                i.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    i.setSelector(null);
                }
                ctx.startActivity(i);
            } catch (final Exception e) {
                SlugLog.e(TAG, e);
            }
            // The web view never loads these URLs, even when no activity could be started.
            return true;
        } catch (final Exception exception) {
            SlugLog.e(TAG, exception);
            // An unexpected failure lets the web view handle the URL by default.
            return false;
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        try {
            LoadingView.cancel();
        } catch (final Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            SlugLog.i(TAG, "onPageStarted url:" + url);
            // The back button is shown again, after its delay, on each new page.
            BackButton.showDelayed();
            //加载是否需要切换横竖屏
            Uri uri = Uri.parse(url);
            // Uri.getQueryParameter throws on opaque URIs such as about:blank; the catch below
            // logs it and skips the orientation change.
            String ingameorient = uri.getQueryParameter("ingameorient");
            // The value is URL-encoded before use, so "landscape" passes unchanged but a value
            // holding spaces or symbols becomes its encoded form.
            String ingameorientDecode = SlugUtil.strIsEmpty(ingameorient) ? "" : URLEncoder.encode(ingameorient, "Utf-8");
            if (SlugUtil.strNotEmpty(ingameorientDecode)) {
                SlugLog.i(TAG, "ingameorient:" + ingameorientDecode);
                SlugUtil.changeOrientation(ingameorientDecode, (Activity) ctx);
            }
        } catch (final Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try{
            // A null result lets the web view fetch the resource from the network as usual; this
            // also happens when the lookup throws.
            return SlugGetLocalSource.getFilterSourceResponse(url, ctx);
        }catch (Exception e){
            SlugLog.e(TAG , e.getMessage() + ";shouldInterceptRequest error");
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try{
            // The request-based overload passes the URL string to the same lookup, so both
            // overloads behave the same.
            return SlugGetLocalSource.getFilterSourceResponse(request.getUrl().toString(), ctx);
        }catch (Exception e){
            SlugLog.e(TAG , e.getMessage() + ";shouldInterceptRequest error");
        }
        return null;
    }
}
