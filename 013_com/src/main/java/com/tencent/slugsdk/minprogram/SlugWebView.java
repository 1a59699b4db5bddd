/*
 * Configures a com.tencent.smtt WebView for the mini-program activity and lets the user save
 * long-pressed images. The constructor registers the view for context menus, hands downloads to an
 * external VIEW intent, sets cache, storage, zoom and user-agent options, and exposes
 * MinProgramToJs to page scripts. A long press on an image records its URL in imgUrl and adds a
 * two-item menu. Choosing the save item runs requestPermission, which either starts SaveImage at
 * once or requests storage permission. onRequestPermissionsResult is public and is not called in
 * this file, so the permission result must be forwarded to it from outside. SaveImage downloads
 * the image, writes a JPEG to external storage and toasts the outcome.
 */
package com.tencent.slugsdk.minprogram;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SlugWebView extends WebView {

    /**
     * Owning activity, used as the Context, as the permission host, and to start intents and send
     * broadcasts, both here and inside SaveImage.
     */
    private SlugMiniProgramActivity ctx;
    /**
     * URL of the image last long-pressed, written in onCreateContextMenu and read only when a save
     * starts. A newer long press replaces it, even while an earlier permission request is still
     * pending.
     */
    private String imgUrl;
    private static final String TAG = "SlugWebView";
    /**
     * This title is also the identity check in the click listener, which compares item titles
     * rather than item ids.
     */
    private static final String MENU_ITEMTITLE = "存储图像";
    private static final String HEADER_TITLE = "提示";
    private static final String HEADER_CANCEL = "取消";
    private static final String TOAST_SAVEIMAGETOSD = "存储图像时需要访问SD卡";
    private static final String TOAST_SAVEIMAGETOSD_NOPERMISSION = "没有权限存储图像，可在\"设置->应用管理\"中打开存储权限";
    private static final String DIR_APPCACHE = "appcache";
    private static final String DIR_DATABASES = "databases";
    private static final String DIR_GEOLOCATION = "geolocation";
    private static final String INTENT_ACTION = "android.intent.action.VIEW";
    /**
     * Appended after the stock user agent. With a newest SDK reporting version v, the string ends
     * in " Newest Android TIEM Ingame Browser/" followed by v.
     */
    private static final String USER_AGENT = " Android TIEM Ingame Browser/";
    private static final String USER_AGENT_NEWEST = " Newest";
    private static final String USER_AGENT_STABLE = " Stable";

    /**
     * Matched in onRequestPermissionsResult to tell this storage request apart from any other
     * permission result.
     */
    private static final int EXTERNAL_STORAGE_REQUEST_CODE = 2017;

    public String onAppLaunchCallbackId;
    public String onAppShowCallbackId;
    public String onAppHideCallbackId;
    public String onPageShowCallbackId;
    public String onPageHideCallbackId;

    public SlugWebView(SlugMiniProgramActivity ctx) {
        super(ctx);
        // Every setup step runs inside this one try. An exception skips all remaining settings,
        // including the JS bridge, but the view is still constructed.
        try {

            this.ctx = ctx;
            // Without this registration, long presses would never reach onCreateContextMenu.
            ctx.registerForContextMenu(this);
            // 下载链接交给系统打开
            this.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    try {
                        // The WebView never stores downloads itself. The URL goes to whichever app
                        // handles a VIEW intent, and a missing handler is logged rather than
                        // thrown.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(INTENT_ACTION, uri);
                        ctx.startActivity(intent);
                    } catch(Exception e){
                        SlugLog.e(TAG,e);
                    }
                }
            });

            if (android.os.Build.VERSION.SDK_INT >= 11) {
                // On API 11 and above, these named objects are removed from the page's JavaScript
                // scope before this class adds its own bridge.
                this.removeJavascriptInterface("searchBoxJavaBridge_");
                this.removeJavascriptInterface("accessibility");
                this.removeJavascriptInterface("accessibilityTraversal");
            }

            WebSettings webSettings = this.getSettings();


            //webview cache
            ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            // When there is no active network, cached content is preferred even if it is stale.
            // Otherwise the normal cache rules apply.
            if (activeInfo == null) {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网时，加载本地缓存
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
            // Both values start empty, so a missing or failing config only drops the version
            // suffixes; the user agent is still extended.
            String userAgentInfo = "";
            String newOrStableVersion = "";

            try {

                if (SlugConfig.getInstance() != null) {
                    userAgentInfo = SlugConfig.getInstance().getSdkVersion();
                    newOrStableVersion = SlugConfig.getInstance().isNewVersionSDK() ? USER_AGENT_NEWEST : USER_AGENT_STABLE;
                }
            }catch (Exception e){
                SlugLog.e(TAG,e);
            }

            // Example: with no config, the result is the stock agent followed by " Android TIEM
            // Ingame Browser/" and nothing after the slash.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + newOrStableVersion + USER_AGENT + userAgentInfo);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            //不支持弹出窗口
            webSettings.setSupportMultipleWindows(false);


            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webSettings.setDisplayZoomControls(false); //隐藏原声的缩放控件
            }
            webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小

            //启用AppCache / localStorage API缓存
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            // The app cache size is left unbounded. The three storage paths are private app
            // directories, which getDir creates if they are absent.
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setAppCachePath(ctx.getDir(DIR_APPCACHE, Context.MODE_PRIVATE).getPath());
            webSettings.setDatabasePath(ctx.getDir(DIR_DATABASES, Context.MODE_PRIVATE).getPath());
            webSettings.setGeolocationDatabasePath(ctx.getDir(DIR_GEOLOCATION, Context.MODE_PRIVATE).getPath());
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setSavePassword(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents follows the app's debuggable flag, so it is on
                // only for debuggable builds.
                WebView.setWebContentsDebuggingEnabled((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, mixed content loads in compatibility mode instead of being
                // blocked outright.
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // createInstance must run before getInstance is used on the next line.
            CookieSyncManager.createInstance(ctx);
            CookieSyncManager.getInstance().sync();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The bridge is added only on API 18 and above. On older devices, page scripts get
                // no MinProgramJsInterface object.
                addJavascriptInterface(new MinProgramToJs(ctx, this), "MinProgramJsInterface");
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }

    }

    /**
     * Builds a menu only for long presses whose hit-test type is an image. Any other hit, or a
     * view that is not a WebView, gets no menu.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        try {
            // Both the save and cancel items share this listener. Only the save title triggers a
            // save; cancel returns false and falls through to default handling.
            MenuItem.OnMenuItemClickListener menuListener = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getTitle() != null && MENU_ITEMTITLE.equals(item.getTitle().toString())) {
                        requestPermission();
                        return true;
                    }
                    return false;
                }
            };
            if (!(v instanceof WebView)) {
                return;
            }

            WebView web = (WebView) v;
            WebView.HitTestResult hitResult = web.getHitTestResult();

            if (hitResult == null) {
                return;
            }

            int resultType = hitResult.getType();

            // Only these two hit-test types are treated as images, and for them getExtra supplies
            // the URL stored in imgUrl.
            if (5 == resultType || 8 == resultType) {

                imgUrl = hitResult.getExtra();

                menu.setHeaderTitle(HEADER_TITLE);
                menu.add(0, v.getId(), 0, MENU_ITEMTITLE).setOnMenuItemClickListener(menuListener);
                // The cancel item's id is twice the view id, so it differs from the save item's id
                // whenever the id is non-zero.
                menu.add(0, v.getId() + v.getId(), 1, HEADER_CANCEL).setOnMenuItemClickListener(menuListener);

            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }

    /**
     * Below API 23, saving starts immediately. From API 23, the runtime grant is checked first. If
     * a rationale is due, a hint toast is shown, then permission is requested. In that case the
     * save resumes only through onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void requestPermission(){
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(ctx,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ctx,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(ctx, TOAST_SAVEIMAGETOSD,
                                Toast.LENGTH_SHORT).show();
                    }
                    ActivityCompat.requestPermissions(ctx,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            EXTERNAL_STORAGE_REQUEST_CODE);
                }else{
                    //有权限直接保存
                    new SaveImage().execute(imgUrl);
                }
            } else {
                new SaveImage().execute(imgUrl);
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (EXTERNAL_STORAGE_REQUEST_CODE == requestCode) {
            try {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new SaveImage().execute(imgUrl);
                } else {
                    Toast.makeText(ctx.getApplicationContext(), TOAST_SAVEIMAGETOSD_NOPERMISSION,
                            Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                SlugLog.e(TAG,e);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String url = params[0];
                SlugLog.i(TAG, "url:" + url);

                // Rejects an empty URL, for example when a save runs before any image has been
                // pressed.
                if (SlugUtil.strIsEmpty(url)) {
                    SlugLog.i(TAG, "imgUrl is null");
                    return "存储图像失败";
                }

                String loweredUrl = url.toLowerCase();
                // file: URLs are refused, so only network images are saved. Lower-casing the copy
                // makes the prefix test case-insensitive.
                if (loweredUrl.startsWith("file:")) {
                    SlugLog.i(TAG, "imgUrl is " + loweredUrl);
                    return "存储图像失败";
                }

                URL Url = null;
                Url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) Url
                        .openConnection();
                connection.setRequestProperty("Accept", "*/*");
                // Allows up to 10 seconds to connect and 40 seconds between reads before the call
                // throws into the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(40000);
                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null for data that is not an image. compress then throws,
                // and the catch returns the failure message.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
                // Images go into an IngameBrowser folder at the external storage root. mkdir
                // creates only that last level, so a failure returns the path message.
                File storePath = new File(Environment.getExternalStorageDirectory(), "IngameBrowser");
                boolean pathExist = false;
                if (!storePath.exists()) {
                    pathExist = storePath.mkdir();
                } else {
                    pathExist = true;
                }
                if (!pathExist) {
                    return "创建存储路径失败";
                }

                // The current time in milliseconds names the file; for example, a value of 123
                // gives 123.jpg. Names differ unless two saves land in the same millisecond.
                File file = new File(storePath, System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                // Always re-encodes as JPEG at quality 100, whatever format the source image had.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                // 把文件插入到系统图库
                String fileName = file.getAbsolutePath();

                // The media-scan broadcast makes the new file visible to gallery apps.
                ctx.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + fileName)));
                return "存储图像成功";
            } catch (Exception e) {
                SlugLog.e(TAG,e);
                return "存储图像失败";
            }
        }

        @Override
        protected void onPostExecute(String text) {
            try {
                Toast.makeText(ctx.getApplicationContext(), text,
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }
}
