/*
 * Handles page callbacks for an smtt WebView. Main-frame load errors open a LoadingView error
 * dialog unless the code is -999. Navigation keeps http, https and about:blank inside the view and
 * hands any other scheme to a browsable intent. Page start and finish drive BackButton and the
 * loading indicator. Each resource request goes first to SlugGetLocalSource for a local response.
 * Each handler wraps its own work in try/catch and logs failures through SlugLog.
 */
package com.tencent.slugsdk.stable.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.slugsdk.cache.SlugGetLocalSource;
import com.tencent.slugsdk.minprogram.LoadingView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SlugWebViewClient extends WebViewClient {
    private static final String TAG = "SlugWebViewClient";
    private static final String PREFIX_FILE = "file:";
    private static final String PREHTTPS = "https:";
    private static final String PREHTTP = "http:";
    private static final String PREABOUTBLANK = "about:blank";
    private static final String CATEGORY_BROWSABLE = "android.intent.category.BROWSABLE";
    /**
     * Errors with this code are skipped by both error handlers, so they never raise a dialog.
     */
    private static final int ERRORCODE_999 = -999;

    /**
     * This is the Context used both to start activities for foreign schemes and to look up local
     * resources.
     */
    private Context ctx;

    public SlugWebViewClient(Context context) {
        ctx = context;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
            // From M upward the request-based overload below reports errors, so returning here
            // avoids a second dialog for the same failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (ERRORCODE_999 != errorCode) {
                LoadingView.showErrorDialog(String.valueOf(errorCode));
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError err) {
        super.onReceivedError(view, request, err);
        try {
            // Failures of sub-resources such as images or scripts are ignored, so only a failing
            // page raises the dialog.
            if (!request.isForMainFrame()) {
                return;
            }
            int errorcode = err.getErrorCode();
            if (ERRORCODE_999 != errorcode) {
                LoadingView.showErrorDialog(String.valueOf(errorcode));
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // check url valid
            if (null == url || "".equals(url)) {
                // Returning true consumes a null or empty URL, so the view loads nothing.
                return true;
            }

            // Lowercasing lets prefixes such as "HTTPS:" match, while the untouched url is still
            // what gets parsed below.
            String trimUrl = url.trim().toLowerCase();
            // do nothing for file
            if (trimUrl.startsWith(PREFIX_FILE)) {
                // Returning true here means a file: URL is neither loaded by the view nor passed
                // to an intent.
                return true;
            }

            // http and https should in webview, not out
            if (trimUrl.startsWith(PREHTTP) || trimUrl.startsWith(PREHTTPS) || trimUrl.startsWith(PREABOUTBLANK)) {
                // Returning false lets the WebView load these URLs itself.
                return false;
            }

            // startActivity
            try {
                // An "intent:" URI is parsed into its described intent, and a plain URI such as
                // "tel:123" becomes a view intent carrying that data.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves only implicit resolution, so the URL
                // cannot name an exact activity, and BROWSABLE limits matches to activities that
                // accept it.
                intent.setComponent(null);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                ctx.startActivity(intent);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
            // This still returns true after a failed launch, for example when no app handles the
            // scheme, so the view never tries to load an unknown scheme.
            return true;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        // This is reached only if an exception escapes before an earlier return, and it falls back
        // to default loading.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // dismiss loading
            LoadingView.cancel();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        try {
            // This runs on every page start, including redirects, before the page has finished.
            BackButton.showDelayed();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * get local source
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        try {
            // resource type : css / js / jpg / png / json ...
            WebResourceResponse response = SlugGetLocalSource.getFilterSourceResponse(url, ctx);
            return response;
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage() + ";shouldInterceptRequest error");
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        try {
            // resource type : css / js / jpg / png / json ...
            WebResourceResponse response = SlugGetLocalSource.getFilterSourceResponse(request.getUrl().toString(), ctx);
            return response;
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage() + ";shouldInterceptRequest error");
        }
        return null;
    }
}
