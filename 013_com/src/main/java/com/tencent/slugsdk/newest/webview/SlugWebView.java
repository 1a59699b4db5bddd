/*
 * Configures a WebView for in-game pages: it turns off file access, turns on JavaScript, zoom and
 * storage, picks the cache mode from the network state, and adds SDK channel and version tokens to
 * the user agent. Downloads are handed to any activity that handles the URL through a VIEW intent.
 * Image saving runs in the SaveImage background task, which fetches a URL, writes it as a JPEG
 * under an "IngameBrowser" folder and reports the outcome in a toast. requestPermission and
 * onRequestPermissionsResult both lead into that task, and both read the imgUrl field as its
 * source.
 */
package com.tencent.slugsdk.newest.webview;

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
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Toast;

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

public class SlugWebView extends WebView {

    private final static String TAG = "SlugWebView";

    /**
     * Names of app-private directories for the web storage features; getDir creates them if they
     * are missing.
     */
    private final static String DIR_DATABASES = "databases";
    private final static String DIR_APPCACHE = "appcache";
    private final static String DIR_GEOLOCATION = "geolocation";
    private final static String HEADER_TITLE = "提示";
    private final static String HEADER_CANCEL = "取消";

    private final static String MENU_ITEMTITLE = "存储图像";

    private final static String INTENT_ACTION = "android.intent.action.VIEW";

    /**
     * A fixed view id, which the platform needs for a registered view to save its state.
     */
    private final static int WEBVIEW_ID = 1;
    /**
     * Request code that onRequestPermissionsResult matches before it acts on a result.
     */
    private final static int EXTERNAL_STORAGE_REQUEST_CODE = 2017;

    private final static String TOAST_SAVEIMAGETOSD = "存储图像时需要访问SD卡";
    private final static String TOAST_SAVEIMAGETOSD_NOPERMISSION = "没有权限存储图像，可在\"设置->应用管理\"中打开存储权限";

    /**
     * Part of the user agent suffix; the SDK version is appended directly after the slash.
     */
    private final static String USER_AGENT = " Android TIEM Ingame Browser/" ;
    private final static String USER_AGENT_NEWEST = " Newest";
    private final static String USER_AGENT_STABLE = " Stable";

    /**
     * The owning activity, used for permission checks, toasts, storage paths and broadcasts.
     */
    private Activity ctx;

    /**
     * Source URL that SaveImage downloads when it starts.
     */
    private String imgUrl;

    public SlugWebView(final Activity context) {
        super(context);

        try {
            ctx = context;

            setId(WEBVIEW_ID);

            // do this in the parent activity to get the context menu on a long
            // press
            ctx.registerForContextMenu(SlugWebView.this);

            // Downloads are not handled in the view; the URL is opened with a VIEW intent, and a
            // failure such as no matching activity is only logged.
            setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType,
                                            final long contentLength) {
                    try {
                        final Uri uri = Uri.parse(url);
                        final Intent intent = new Intent(INTENT_ACTION, uri);
                        context.startActivity(intent);
                    } catch (final Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });

            // Removes the three interface names so page scripts cannot call objects registered
            // under them.
            if (Build.VERSION.SDK_INT >= 11) {
                removeJavascriptInterface("searchBoxJavaBridge_");
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
            }

            final WebSettings settings = getSettings();

            //设置加载时网络情况,若当前使用网络无法获取,强制使用缓存
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // With no active network, cached content is used whatever its age, and the network is
            // tried only on a cache miss; otherwise normal cache rules apply.
            if (activeNetwork==null){
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }

            //设置UA
            String sdkVersion = "";
            String sdkChannel = "";//区分新老SDK, 新为Newest, 老为Stable
            try {
                // When the config is missing or throws, both tokens stay empty and the user agent
                // ends with the bare "Android TIEM Ingame Browser/" suffix.
                if(SlugConfig.getInstance() != null){
                    sdkVersion = SlugConfig.getInstance().getSdkVersion();
                    sdkChannel = SlugConfig.getInstance().isNewVersionSDK() ? USER_AGENT_NEWEST : USER_AGENT_STABLE;
                }
            }catch (Exception e){
                SlugLog.e(TAG, e);
            }
            // The user agent is built as the default string + " Newest" or " Stable" + " Android
            // TIEM Ingame Browser/" + the version string.
            final String ua = settings.getUserAgentString() + sdkChannel + USER_AGENT + sdkVersion;
            settings.setUserAgentString(ua);

            // enable JS
            settings.setJavaScriptEnabled(true);
            // Stops pages from reading local files; SlugWebViewClient also blocks file:
            // navigation.
            settings.setAllowFileAccess(false);

            // enable zoom and auto width
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            // Wide viewport together with overview mode makes pages without a viewport tag load
            // zoomed out to their full width.
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(false);

            if (Build.VERSION.SDK_INT >= 11) {
                // Keeps pinch zoom but hides the on-screen zoom buttons.
                settings.setDisplayZoomControls(false);
            }

            settings.setLoadWithOverviewMode(true);
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);

            // Long.MAX_VALUE places no size limit on the app cache.
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
            settings.setAppCachePath(context.getDir(DIR_APPCACHE, Context.MODE_PRIVATE).getPath());
            settings.setDatabasePath(context.getDir(DIR_DATABASES, Context.MODE_PRIVATE).getPath());
            settings.setGeolocationDatabasePath(context.getDir(DIR_GEOLOCATION, Context.MODE_PRIVATE).getPath());

            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

            // set render priority
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            // dont save passwords. this is a potential
            // security risk
            settings.setSavePassword(false);

            // Remote debugging of page contents is turned on only for debuggable builds on API 19
            // and above.
            if(Build.VERSION.SDK_INT >= 19
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
                WebView.setWebContentsDebuggingEnabled(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets HTTPS pages load some HTTP subresources, such as images, that the strict
                // mode would block.
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The cookie sync manager must be created before getInstance() can be called, so these
            // two lines keep this order.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Below Android Q, writing to shared storage needs WRITE_EXTERNAL_STORAGE, so a missing grant
     * only shows a toast; on Q and above, or once granted, the save starts directly.
     */
    @TargetApi(3)
    private void requestPermission(){
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(ctx, TOAST_SAVEIMAGETOSD_NOPERMISSION, Toast.LENGTH_SHORT).show();
            } else {
                new SaveImage().execute(imgUrl);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }


    /**
     * Downloads the image on a worker thread and passes a message string back to the UI thread for
     * a toast.
     */
    @TargetApi(3)
    private class SaveImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {
                // Only urls[0] is used; a null or malformed URL throws and ends up in the failure
                // message.
                URL url = new URL(urls[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Accept", "*/*");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(40000);
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data that is not an image, so the compress call
                // below throws and the failure message is returned.
                Bitmap img = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();

                File filePath ;
                // Before Q the folder goes in shared external storage; from Q on it goes in the
                // app's own external files directory, which needs no permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    filePath = Environment.getExternalStorageDirectory();
                } else {
                    filePath = ctx.getExternalFilesDir(null);
                }

                File fileDir = new File(filePath,"IngameBrowser");
                if(!fileDir.exists()){
                    // mkdir creates only the last path level, so the base directory must already
                    // exist.
                    if(!fileDir.mkdir()){
                        return "创建存储路径失败";
                    }
                }

                // The file is named after the current time in milliseconds, so two quick saves get
                // different names unless they fall in the same millisecond.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(fileDir, fileName);

                FileOutputStream fout = new FileOutputStream(file);

                // Quality 100 is the highest JPEG quality; any transparency is lost in the
                // conversion.
                img.compress(Bitmap.CompressFormat.JPEG, 100, fout);//转换为JPEG

                fout.flush();
                fout.close();
                String path = file.getAbsolutePath();

                //Android Q及以上用MediaStore存储图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), path, fileName, null);
                }
                // Asks the media scanner to index the new file so gallery apps can see it.
                ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                return "存储图像成功";
            } catch (Exception e) {
                SlugLog.e(TAG, e);
                return "存储图像失败";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Toast.makeText(ctx.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }


    @TargetApi(3)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored here.
        if (EXTERNAL_STORAGE_REQUEST_CODE == requestCode) {
            try {
                // An empty grant array means the request was cancelled, and it is handled the same
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new SaveImage().execute(imgUrl);
                } else {
                    Toast.makeText(ctx.getApplicationContext(), TOAST_SAVEIMAGETOSD_NOPERMISSION, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }
}
