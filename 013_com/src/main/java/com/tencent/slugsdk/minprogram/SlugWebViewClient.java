/*
 * Routes navigation, load errors and resource requests for a mini-program WebView.
 * shouldOverrideUrlLoading decides per URL: local mini-program files open in a new
 * SlugWebViewFragment added to the activity, https hosts without a dot open a new
 * SlugMiniProgramActivity, and other https pages load in place only when the client was built for
 * a CDN page. Non-web schemes go to an external intent. Both shouldInterceptRequest overloads
 * share getSourceResponse, which answers file: requests outside the current app's directory with
 * an empty page. Page start and finish drive BackButton, LoadingView and a one-time onPageShow
 * broadcast.
 */
package com.tencent.slugsdk.minprogram;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SlugWebViewClient extends WebViewClient {

    private SlugMiniProgramActivity activity;
    private static final String TAG = "SlugWebViewClient";
    private static final String PREFIX_FILE = "file:";
    private static final String PREHTTPS = "https:";
    private static final String PREHTTP = "http:";
    private static final String PREABOUTBLANK = "about:blank";
    private static final String CATEGORY_BROWSABLE = "android.intent.category.BROWSABLE";
    /**
     * Error code that never raises the error dialog in either onReceivedError overload.
     */
    private static final int ERRORCODE_999 = -999;
    /**
     * Set once at construction. It lets https URLs with a dotted host load inside this WebView
     * instead of being blocked.
     */
    private boolean isCDNPage = false;

    /**
     * Per client instance. It makes the onPageShow broadcast fire only for the first finished
     * load, not after later navigations.
     */
    private boolean onPageShowed = false;

    public SlugWebViewClient(SlugMiniProgramActivity activity, boolean isCDNPage) {
        this.activity = activity;
        this.isCDNPage = isCDNPage;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        try {
            // On API 23 and above this older callback returns early, leaving errors to the
            // request-based overload below so the dialog is not shown twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }

            if(ERRORCODE_999!=errorCode) {
                LoadingView.showErrorDialog(String.valueOf(errorCode));
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);

        try {
            // Only main-frame failures show the dialog. A failing subresource such as an image is
            // ignored here.
            if(req.isForMainFrame()) {
                int errCode = rerr.getErrorCode();
                if(ERRORCODE_999!=errCode) {
                    LoadingView.showErrorDialog(String.valueOf(errCode));
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }


    /**
     * 重定向Url地址
     */
    @SuppressLint({"WrongConstant", "RestrictedApi"})
    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means this client handled or blocked the URL; returning false lets the
        // WebView load it. Null or empty URLs are swallowed, and any unexpected exception returns
        // false.
        try {
            if (null == url || "".equals(url)) {
                return true;
            }

            // The trimmed, lower-case copy is used only for prefix tests. The original url is what
            // gets parsed and passed on.
            String loweredUrl = url.trim().toLowerCase();

            SlugLog.i(TAG, "url:" + url);
            //file、http、https、about:blank地址
            if (loweredUrl.startsWith(PREFIX_FILE) || loweredUrl.startsWith(PREHTTP) || loweredUrl.startsWith(PREHTTPS) || loweredUrl.startsWith(PREABOUTBLANK)) {

                Uri uri = Uri.parse(url);

                String path = uri.getPath();
                boolean aboutBlank = (uri.getAuthority().indexOf(".") == -1);


                SlugLog.i(TAG, "getAuthority:" + uri.getAuthority() + ";path:" + uri.getPath());
                //小程序本地目录下的文件，在新的fragment中打开
                if (loweredUrl.startsWith(PREFIX_FILE)
                        && SlugUtil.strNotEmpty(MinProgramConfig.localminiprogramDir)
                        && path.indexOf(MinProgramConfig.localminiprogramDir) > -1) {
                    //检查文件是否存在于设备上
                    File localFile = new File(path);

                    if (!localFile.exists()) {
                        SlugLog.e(TAG, "localFile not exists, localPath：" + path);
                        activity.dialog.alert("提示", "页面加载失败",
                                new MinProgramDialog.dialogAlertCallback() {
                                    public void callback() {

                                    }
                                });
                        return true;
                    }

                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                    // Refuses to stack another page once the activity already holds
                    // MinProgramConfig.MAXCOUNT_PAGE valid fragments, showing an alert instead.
                    if (activity.getValidFragments().size() >= MinProgramConfig.MAXCOUNT_PAGE) {
                        SlugLog.e(TAG, "页面数量已达上限，打开失败");
                        activity.dialog.alert("提示", "页面数量已达上限，打开失败",
                                new MinProgramDialog.dialogAlertCallback() {
                                    public void callback() {

                                    }
                                });
                        return true;
                    }
                    try {
                        SlugLog.i(TAG, "start set top fragment logic report or video and so on!");
                        // Lets the current top fragment run its logic before being covered. A
                        // failure here is logged and does not stop the new page from opening.
                        activity.getTopFragment().computedTopFragmentLogic(true);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }

                    SlugWebViewFragment slugWebViewFragment = new SlugWebViewFragment();
                    slugWebViewFragment.init(activity,url);

                    int enterAnim;
                    int exitAnim;
                    Resources resources = activity.getResources();
                    String packageName = activity.getPackageName();
                    // Animation resources are looked up by name in the host package. getIdentifier
                    // returns 0 when a name is missing.
                    enterAnim = resources.getIdentifier("slugsdk_translate_in", "anim", packageName);
                    exitAnim = resources.getIdentifier("slugsdk_translate_out", "anim", packageName);
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(enterAnim, exitAnim);
                    // The new fragment is added into the wrap container rather than replacing it,
                    // so earlier pages stay beneath it.
                    transaction.add(MinProgramConfig.ID_FRAGMENT_WRAP, slugWebViewFragment, "fragmentTag");
                    transaction.commit();

                    return true;
                }



                //https地址且域名中不含"."，在新的SlugMiniProgramActivity中打开
                if (loweredUrl.startsWith(PREHTTPS) && aboutBlank) {

                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    intent.setClass(activity, SlugMiniProgramActivity.class);
                    activity.startActivity(intent);

                    int enterAnim;
                    int exitAnim;
                    Resources resources = activity.getResources();
                    String packageName = activity.getPackageName();
                    enterAnim = resources.getIdentifier("slugsdk_translate_up", "anim", packageName);
                    exitAnim = resources.getIdentifier("slugsdk_translate_none", "anim", packageName);
                    activity.overridePendingTransition(enterAnim, exitAnim);

                    return true;
                }
                //CDN页面，由webview自行加载
                else if (loweredUrl.startsWith(PREHTTPS) && isCDNPage) {
                    SlugLog.i(TAG, "isCDNPage");
                    return false;
                } else {
                    SlugLog.i(TAG, "不支持打开该地址");
                    return true;
                }



            }
            //其他uri转接
            else {
                Intent intent = null;
                try {
                    // parseUri turns intent: and other scheme URLs into an Intent. Adding
                    // BROWSABLE and clearing the component and selector limit it to activities
                    // that accept browser links, rather than a named target.
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory(CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (android.os.Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    SlugLog.e(TAG,e);
                }
                // Always consumed, even when no app handles the intent, so the WebView never tries
                // to load such a scheme itself.
                return true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            if(!onPageShowed){
                onPageShowed = true;
                SlugUtil.sendLocalBroadcast("onPageShow",activity);
            }

            // Every finished load hides the loading view, not just the first one.
            LoadingView.cancel();
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            // Runs at the start of every page load, including redirects that reach the WebView.
            BackButton.showDelayed();
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // A null return lets the WebView fetch the resource normally; a non-null response
            // replaces it.
            return getSourceResponse(url);
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage() + ";shouldInterceptRequest error");
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            return getSourceResponse(request.getUrl().toString());
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage() + ";shouldInterceptRequest error");
        }
        return null;
    }





    private WebResourceResponse getSourceResponse(String url) {
        WebResourceResponse response = null;
        ByteArrayInputStream ins = null;
        try {

            if (SlugUtil.strIsEmpty(url)) return null;
            String lowerUrl = url.toLowerCase();

            // The allowed root is the mini-program directory plus this activity's app id. For
            // example, dir /data/mp and id abc give /data/mp/abc.
            String minprogramDir = MinProgramConfig.localminiprogramDir + File.separator + activity.miniProgramAppid;

            String filePrefixUrl = PREFIX_FILE + "//" + minprogramDir.toLowerCase();


            //只拦截小程序目录以外的file://请求，返回空内容
            if (!lowerUrl.startsWith(PREFIX_FILE)) return null;
            // Both tests must hold: a lower-case prefix match and a canonical path check. A URL
            // whose path leaves the directory through .. segments fails the second test and gets
            // the empty reply.
            if (lowerUrl.startsWith(filePrefixUrl) && isPathInsideDir(url, minprogramDir)) return null;

            SlugLog.i(TAG, "request file should be in minprogram dir, minprogramDir:" + minprogramDir);

            // The empty body comes with status 200, so the page sees a successful but blank
            // response instead of the file contents.
            ins = new ByteArrayInputStream("".getBytes("UTF-8"));
            Map<String, String> responseHeaderMap = new HashMap<String, String>();
            responseHeaderMap.put("server", "minprogram");
            response = new WebResourceResponse("text/html", "UTF-8", 200, "ok", responseHeaderMap, ins);


        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
        }
        return response;
    }

    /**
     * Canonicalizing both sides resolves .. segments and symbolic links. The separator suffix
     * stops a sibling such as /data/mp/abc2 from matching base /data/mp/abc, and a null path or
     * any error counts as outside.
     */
    private boolean isPathInsideDir(String url, String dir) {
        try {
            String path = Uri.parse(url).getPath();
            if (path == null) return false;
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }
}
