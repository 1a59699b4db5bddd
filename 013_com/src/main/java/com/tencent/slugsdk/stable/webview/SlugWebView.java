/*
 * Builds a preconfigured in-app browser view on top of the smtt WebView, tied to the hosting
 * Activity it is created with. The constructor sets up downloads, cache, user agent, storage and
 * cookies once. A long press on an image records its URL and offers a save menu item. Choosing
 * that item checks the storage permission, then hands the URL to a background task that fetches,
 * writes and announces the image. The image URL is shared state between the menu, permission and
 * save steps, and the permission result only arrives if the host Activity forwards it.
 */
package com.tencent.slugsdk.stable.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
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
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The Activity passed in is kept for system services, permission requests, toasts and broadcasts,
 * so the view must not outlive that Activity.
 */
public class SlugWebView extends com.tencent.smtt.sdk.WebView {
    private static final int WEBVIEW_ID = 1;
    private static final String TAG = "SlugWebView";
    private static final String DIR_APPCACHE = "appcache";
    private static final String DIR_DATABASES = "databases";
    private static final String DIR_GEOLOCATION = "geolocation";

    private static final String INTENT_ACTION = "android.intent.action.VIEW";
    private static final String HEADER_TITLE = "提示";
    private static final String HEADER_CANCEL = "取消";
    private static final String MENU_ITEMTITLE = "存储图像";
    private static final String USER_AGENT = " Android TIEM Ingame Browser/";
    private static final String USER_AGENT_STABLE = " Stable";
    private static final String USER_AGENT_NEWEST = " Newest";
    private static final String TOAST_SAVEIMAGETOSD = "存储图像时需要访问SD卡";
    private static final String TOAST_SAVEIMAGETOSD_NOPERMISSION = "没有权限存储图像，可在\"设置->应用管理\"中打开存储权限";
    /**
     * The host Activity's permission callback must pass this same code through, or
     * onRequestPermissionsResult ignores the result.
     */
    private static final int EXTERNAL_STORAGE_REQUEST_CODE = 2017;

    private Activity ctx;        // context
    /**
     * Written on each qualifying long press and read later by the save paths, so a second long
     * press before a permission reply replaces the URL that gets saved.
     */
    private String imgUrl;       // image url

    public SlugWebView(final Activity ctx) {
        super(ctx);

        WebSettings webSettings;
        try {
            this.ctx = ctx;
            // set webview id
            this.setId(WEBVIEW_ID);
            // register context menu
            ctx.registerForContextMenu(this);
            // set download listener
            this.setDownloadListener(new DownloadListener() {
                // Downloads are not handled in-process. The URL is handed to whatever app resolves
                // a VIEW intent, and a missing handler is only logged.
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    try {
                        // open download image in browse
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(INTENT_ACTION, uri);
                        ctx.startActivity(intent);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }

            });

            // remove 3 javascript interfaces of webview
            if (Build.VERSION.SDK_INT >= 11) {
                this.removeJavascriptInterface("searchBoxJavaBridge_");
                this.removeJavascriptInterface("accessibility");
                this.removeJavascriptInterface("accessibilityTraversal");
            }

            // get webview setting
            webSettings = this.getSettings();

            // no active network -> prefer cache, otherwise default cache behaviour
            ConnectivityManager connManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the view serves cached pages even if stale, falling back to
            // the network only on a cache miss.
            if (connManager.getActiveNetworkInfo() == null) {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            // Returning here skips the second block, which would otherwise use webSettings while
            // it is still unassigned.
            return;
        }

        try {
            // set useragent
            String agent = "";
            String sdkVersion = "";
            try {
                if (SlugConfig.getInstance() != null) {
                    sdkVersion = SlugConfig.getInstance().getSdkVersion();
                    if (SlugConfig.getInstance().isNewVersionSDK()) {
                        agent = USER_AGENT_NEWEST;
                    } else {
                        agent = USER_AGENT_STABLE;
                    }
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
            // The base agent string gains a suffix. With a config reporting a new SDK and version
            // "1.2", it ends " Newest Android TIEM Ingame Browser/1.2". With no config instance,
            // both parts stay empty and only USER_AGENT is appended.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + agent + USER_AGENT + sdkVersion);

            // enable javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(false);

            // AndroidCompat for zoom controls
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webSettings.setDisplayZoomControls(false);
            }

            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setAppCachePath(ctx.getDir(DIR_APPCACHE, Context.MODE_PRIVATE).getPath());
            webSettings.setDatabasePath(ctx.getDir(DIR_DATABASES, Context.MODE_PRIVATE).getPath());
            webSettings.setGeolocationDatabasePath(ctx.getDir(DIR_GEOLOCATION, Context.MODE_PRIVATE).getPath());
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // disable save password
            webSettings.setSavePassword(false);

            if (Build.VERSION.SDK_INT >= 19) {
                // Remote debugging of page contents is turned on only when the app itself is built
                // debuggable.
                WebView.setWebContentsDebuggingEnabled((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            // android 5.0 allow http images and media in https page, but no http script
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The sync manager must be created before getInstance is called, otherwise there is no
            // instance to sync.
            CookieSyncManager.createInstance(ctx);
            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Runs on long press because the constructor registered this view for context menus. It adds
     * items only when the pressed target is an image.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        try {
            // item click event
            MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Only the save item matches the title check, so the cancel item returns false
                    // and the menu simply closes.
                    if (menuItem.getTitle() != null && MENU_ITEMTITLE.equals(menuItem.getTitle().toString())) {
                        requestPermission();
                        return true;
                    }
                    return false;
                }
            };

            // long click
            if (v instanceof com.tencent.smtt.sdk.WebView) {
                com.tencent.smtt.sdk.WebView.HitTestResult result = ((com.tencent.smtt.sdk.WebView)v).getHitTestResult();
                // check result is valid
                if (null == result) {
                    return;
                }
                int type = result.getType();
                // image (5) or image inside a link (8)
                if (5 == type || 8 == type) {
                    imgUrl = result.getExtra();
                    // add context menu
                    menu.setHeaderTitle(HEADER_TITLE);
                    menu.add(0, v.getId(), 0, MENU_ITEMTITLE).setOnMenuItemClickListener(listener);
                    // Item ids derive from the view id. With WEBVIEW_ID 1, the save item gets id 1
                    // and cancel gets 1 + 1 = 2.
                    menu.add(0, v.getId() + v.getId(), 1, HEADER_CANCEL).setOnMenuItemClickListener(listener);
                }
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * request permission
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void requestPermission() {

        try {
            // Below API level M, storage permission is granted at install, so the save starts at
            // once. It also starts at once when the permission is already held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // request permission
                if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(ctx, TOAST_SAVEIMAGETOSD, Toast.LENGTH_SHORT).show();
                }
                // The request is asynchronous. Saving resumes only in onRequestPermissionsResult,
                // using the imgUrl stored at menu time.
                ActivityCompat.requestPermissions(ctx, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                new SaveImage().execute(imgUrl);
            }
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /**
     * get permission result async
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Views get no permission callback from the platform, so this runs only when the host
        // Activity calls it with its own results.
        if (EXTERNAL_STORAGE_REQUEST_CODE == requestCode) {
            try {
                // An empty grantResults array, as when the dialog is dismissed, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new SaveImage().execute(imgUrl);
                } else {
                    Toast.makeText(ctx.getApplicationContext(), TOAST_SAVEIMAGETOSD_NOPERMISSION, Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                SlugLog.e(TAG, ex);
            }
        }
    }

    /**
     * save image
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread. Its returned string is the message shown in onPostExecute,
            // and any exception produces the failure message.
            try {
                // get resource
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setRequestProperty("Accept", "*/*");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(40000);
                InputStream inputStream = conn.getInputStream();
                // get image
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                conn.disconnect();
                // save image
                File file = new File(Environment.getExternalStorageDirectory(), "IngameBrowser");
                if (!file.exists()) {
                    if (!file.mkdir()) {
                        return "创建存储路径失败";
                    }
                }
                // A millisecond timestamp makes each file name unique per save, for example
                // 1500000000000.jpg.
                String name = System.currentTimeMillis() + ".jpg";
                File imgFile = new File(file, name);
                FileOutputStream fileOutputStream = new FileOutputStream(imgFile);
                // The image is always re-encoded as JPEG at quality 100, whatever format the
                // source had.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // update local file to media scanner
                String action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
                String data = "file://" + imgFile.getAbsolutePath();
                // Asks the media scanner to index the new file so gallery apps can see it.
                ctx.sendBroadcast(new Intent(action, Uri.parse(data)));
                return "存储图像成功";
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
            // Reached only after an exception has been caught and logged above.
            return "存储图像失败";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Runs on the UI thread, where toasts may be shown. The application context is
                // used so the toast does not depend on the Activity still being alive.
                Toast.makeText(ctx.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }
}
