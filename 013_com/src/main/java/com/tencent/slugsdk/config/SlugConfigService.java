/*
 * Runs a background service that fetches a remote JSON config, stores its flags in the SlugConfig
 * singleton and, when caching is on, hands the config to SlugDowndoadCache. initService runs in
 * the caller's process: it asks up to three classes, looked up by reflection, to encode the
 * preload URL, and sends the result in the start intent. onCreate fills the static service and
 * context fields. onStartCommand then creates SlugConfig and a SlugLoadConfig, which downloads on
 * a pool thread with retries. parseConfig runs on that pool thread and writes through
 * SlugConfig.getInstance().
 */
package com.tencent.slugsdk.config;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.tencent.slugsdk.cache.SlugDowndoadCache;
import com.tencent.slugsdk.minprogram.MinProgramUtil;
import com.tencent.slugsdk.util.SlugFile;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SlugConfigService extends Service {
    private final static String TAG = "SlugConfigService";

    /**
     * Set in onCreate to the running service instance.
     */
    private static Service service;
    /**
     * Application context captured in onCreate; onStartCommand passes it to SlugConfig and
     * SlugLoadConfig, so it is null until onCreate has run.
     */
    private static Context context = null;
    /**
     * Stops repeat start requests to the same instance from loading the config again; it is per
     * instance, so a newly created service loads once more.
     */
    private boolean inited = false;

    /**
     * Resolves an encoded config URL and starts the service with it. A null context only logs and
     * returns. If every reflective attempt fails, the service still starts with an empty URL,
     * which onStartCommand logs instead of loading.
     */
    public static void initService(Context context) {
        try {
        SlugLog.i(TAG, "start initService()");
        if (context == null) {
            SlugLog.e(TAG, "content is null");
            return;
        }

        // Stays empty unless one of the three reflective calls below succeeds.
        String encodeConfigUrl = "";
        try {
            SlugLog.i(TAG, "start msdk WGPlatform");
            // Each attempt looks up a static one-String method and invokes it with a null
            // receiver; a missing class or method throws and falls through to the next attempt.
            // The argument is the game.server system property, or the default base, with the
            // preload path appended.
            Class<?> clazz = Class.forName("com.tencent.msdk.api.WGPlatform");
            Method method = clazz.getDeclaredMethod("WGGetEncodeUrl", String.class);
            encodeConfigUrl = (String) method.invoke(null, System.getProperty("game.server", "https://config.example") + "/mini_program/api/v1/preload");
        } catch (Exception e) {
            try{
                SlugLog.i(TAG, "start msdk WGPlatform");
                Class<?> clazz = Class.forName("com.tencent.gcloud.msdk.api.webview.MSDKWebView");
                Method method = clazz.getDeclaredMethod("getEncodeUrl", String.class);
                //gcloud
                encodeConfigUrl = (String) method.invoke(null, System.getProperty("game.server", "https://config.example") + "/mini_program/api/v1/preload");
            }
            catch (Exception e2){
                SlugLog.e(TAG, "get v5 encodeUrl error : " + e2.getMessage());
                try {
                    SlugLog.i(TAG, "start get msdk V5 PIX encodeUrl");
                    Class<?> clazz = Class.forName("com.syrotro.gcloud.msdk.api.webview.MSDKWebView");
                    Method method = clazz.getDeclaredMethod("getEncodeUrl", String.class);
                    encodeConfigUrl = (String) method.invoke(null, System.getProperty("game.server", "https://config.example") + "/mini_program/api/v1/preload");
                } catch (Exception e3) {
                    SlugLog.e(TAG, "get pix v5 encodeUrl error : " + e3.getMessage());
                }
            }
        }

        // The URL travels as an intent extra because the service reads it back in onStartCommand.
        Intent intent = new Intent(context, SlugConfigService.class);
        intent.putExtra("encodeConfigUrl", encodeConfigUrl);
        context.startService(intent);
        SlugLog.i(TAG, "end initService()");
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage());
        }
    }

    public static void stopService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
        SlugLog.i(TAG, "service onCreate()");
        service = this;
        context = this.getApplicationContext();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
        SlugLog.i(TAG, "start onStartCommand()");
        // With no intent there is no URL to read, so return without setting inited.
        if (intent == null) {
            SlugLog.i(TAG, "onStartCommand intent is null");
            return START_NOT_STICKY;
        }
        if (inited) {
            SlugLog.i(TAG, "reinited onStartCommand()");
            return START_NOT_STICKY;
        }
        inited = true;

        // Created before the download is queued, since parseConfig later writes into
        // SlugConfig.getInstance() from a pool thread.
        SlugConfig.newSlugConfig(context);
        try {
            // get encodeConfigURl
            String encodeConfigUrl = intent.getStringExtra("encodeConfigUrl");
            if (!SlugUtil.strIsEmpty(encodeConfigUrl)) {
                // The constructor itself queues the download; the object is not kept.
                new SlugLoadConfig(context, encodeConfigUrl);
            } else {
                SlugLog.e(TAG, "encodeConfigUrl is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        // Mark permissions as granted in the QQ SDK, if present
        try {
            // Static call with true through reflection; any failure, including the class being
            // absent, is only logged.
            Class<?> clazz = Class.forName("com.tencent.tauth.Tencent");
            Method method = clazz.getDeclaredMethod("setIsPermissionGranted", boolean.class);
            method.invoke(null, true);
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage());
        }
        SlugLog.i(TAG, "end onStartCommand()");
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage());
        }
        // START_NOT_STICKY on every path, so the system will not recreate the service after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Downloads the config with retries and applies it; as an inner class it calls the outer
     * stopService and uses the context it is given as ctx.
     */
    private class SlugLoadConfig {
        private static final String KEY_MAXAGE = "maxAge";
        private static final String ENABLE_CACHE = "enableCache";
        private static final String ENABLE_REPORT = "enableReport";
        private static final String NEW_VERSION = "newVersion";

        private final static String TAG = "SlugLoadConfig";
        private ThreadPoolExecutor threadPool;
        private Context ctx;
        private String configUrl;
        /**
         * Starting value of the retry counter: the loop runs while it is >= 0, so 2 allows up to
         * three requests (2, 1, 0).
         */
        private static final int DOWNLOADCONFIGTIMES_MAX = 2;
        /**
         * Set in parseConfig only when at least one of the two cache flags is on.
         */
        private String localCacheDir;

        /**
         * Queues the download at once; an empty URL or an exception calls stopService and returns.
         */
        @TargetApi(Build.VERSION_CODES.FROYO)
        private SlugLoadConfig(Context ctx, String configUrl) {
            try {
            SlugLog.i(TAG, "start SlugLoadConfig()");
            if (configUrl == null || "".equals(configUrl)) {
                SlugLog.i(TAG, "configUrl is null");
                stopService();
                return;
            }
            this.ctx = ctx;
            this.configUrl = configUrl;
            downloadConfig();
            SlugLog.i(TAG, "end SlugLoadConfig()");
            } catch (Exception e) {
                SlugLog.e(TAG, e);
                stopService();
            }
        }

        /**
         * Returns true when the body has code 0 and a data object, and false for empty input, a
         * nonzero code or any parse error; false makes the download loop retry. Flags are strings
         * where only "1" means on, and maxAge is a decimal string: data with enableCache "1",
         * enableReport "0", newVersion "0" and maxAge "300" gives cache on, report off, max age
         * 300.
         */
        private boolean parseConfig(String data) {
            SlugLog.i(TAG, "start parseConfig()");
            SlugLog.i(TAG, "data:" + data);
            if (data == null || "".equals(data)) {
                SlugLog.e(TAG, "data is null");
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    SlugLog.e(TAG, "config parse failed, code is " + code);
                    return false;
                }
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData != null) {
                    String enableCacheStr = jsonData.getString(ENABLE_CACHE);
                    String enableReportStr = jsonData.getString(ENABLE_REPORT);
                    String newVersionStr = jsonData.getString(NEW_VERSION);
                    String maxAgeStr = jsonData.getString(KEY_MAXAGE);
                    boolean enableCache = enableCacheStr != null && enableCacheStr.equals("1");
                    boolean enableReport = enableReportStr != null && enableReportStr.equals("1");
                    boolean isNewVersion = newVersionStr != null && newVersionStr.equals("1");
                    int preloadMaxAge = 0;
                    if (maxAgeStr != null) {
                        preloadMaxAge = Integer.parseInt(maxAgeStr);
                    }
                    // Flags are saved before caching is considered, so they apply even when
                    // neither cache flag is on.
                    SlugConfig.getInstance().setConfigDownLoadSuccess(true);
                    SlugConfig.getInstance().setEnableCache(enableCache);
                    SlugConfig.getInstance().setEnableReport(enableReport);
                    SlugConfig.getInstance().setIsNewVersion(isNewVersion);
                    SlugConfig.getInstance().setPreloadMaxAge(preloadMaxAge);
                    // pageRoute is optional: if it is absent or not an object, the error is logged
                    // and the other settings are still saved.
                    try {
                        SlugLog.i(TAG, "start hippy pageRoute");
                        JSONObject pageRoute = jsonData.getJSONObject("pageRoute");
                        SlugLog.i(TAG, "pageRoute:" + pageRoute.toString());
                        SlugConfig.getInstance().setPageRoute(pageRoute);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                    SlugConfig.getInstance().saveSharedConfig();

                    // getJSONObject throws when mini_program is missing; that happens after the
                    // flags are saved, and the method returns false, so the request is retried.
                    JSONObject miniProgram = jsonData.getJSONObject("mini_program");
                    boolean mini_program_enableCache = false;
                    if (miniProgram != null) {
                        mini_program_enableCache = miniProgram.getBoolean(ENABLE_CACHE);
                    }
                    // Returning true here still counts as a successful download, so the retry loop
                    // stops.
                    if (!enableCache && !mini_program_enableCache) {
                        stopService();
                        return true;
                    }
                    localCacheDir = getLocalCacheConfigPath(ctx);
                    File file = new File(localCacheDir);
                    // When the directory cannot be made, this also returns true, so a local
                    // storage failure is not retried like a network failure.
                    if (!file.exists()) {
                        boolean pathOk = file.mkdirs();
                        if (!pathOk) {
                            SlugLog.i(TAG, "创建本地缓存目录失败：" + localCacheDir);
                            stopService();
                            return true;
                        }
                    }
                    // The cache downloader is given this class's thread pool.
                    new SlugDowndoadCache(ctx, threadPool, localCacheDir, jsonData);
                } else {
                    SlugLog.e(TAG, "jsonData is null");
                    return false;
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
                return false;
            }
            SlugLog.i(TAG, "end parseConfig()");
            return true;
        }

        /**
         * Builds the pool and queues one task that makes the request, retrying up to three times
         * in all.
         */
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        private void downloadConfig() {
            SlugLog.i(TAG, "start downloadConfig()");
            try {
                // Core size 0 with an unbounded queue: the queue never fills, so one worker runs
                // queued tasks one after another and ends after 6 idle seconds.
                threadPool = new ThreadPoolExecutor(0, 6, 6L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
                Runnable task = new Runnable() {
                    public void run() {
                        int downloadConfigTimes = DOWNLOADCONFIGTIMES_MAX;
                        // Each pass makes one GET. Success breaks out; failure lowers the counter.
                        // With three failures the counter goes 2, 1, 0, stopService is called on
                        // the last pass, and the loop ends at -1.
                        while (downloadConfigTimes >= 0) {
                            boolean ok = SlugFile.requestGet(configUrl, new SlugFile.RequestCallback() {
                                // Reads the whole body as UTF-8 and passes it to parseConfig,
                                // whose result becomes the request's success. readLine drops line
                                // breaks, which JSON parsing does not need. Any read error gives
                                // false, and the finally block closes the stream and both readers.
                                @TargetApi(Build.VERSION_CODES.KITKAT)
                                public boolean callback(InputStream inputStream) throws IOException {
                                    BufferedReader bufferedReader = null;
                                    InputStreamReader in = null;
                                    try {
                                        SlugLog.i(TAG, "start downloadConfig callback");
                                        in = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                                        bufferedReader = new BufferedReader(in);
                                        StringBuilder builder = new StringBuilder();
                                        String line;
                                        while ((line = bufferedReader.readLine()) != null) {
                                            builder.append(line);
                                        }
                                        boolean ok = parseConfig(builder.toString());
                                        return ok;
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    } finally {
                                        try {
                                            if (inputStream != null) {
                                                inputStream.close();
                                            }
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                        try {
                                            if (in != null) {
                                                in.close();
                                            }
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                        try {
                                            if (bufferedReader != null) {
                                                bufferedReader.close();
                                            }
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                    }
                                    // Reached only after an exception in the try block.
                                    return false;
                                }

                                // Request parameters come from MinProgramUtil with a fresh
                                // builder; returns null if that throws.
                                public String getParameter() {
                                    try {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        return MinProgramUtil.getRequestParams(ctx, null, stringBuilder);
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                    return null;
                                }
                            });
                            if (ok) {
                                SlugLog.i(TAG, "downloadConfig success");
                                break;
                            } else if (downloadConfigTimes <= 0) {
                                SlugLog.i(TAG, "downloadConfig failed");
                                stopService();
                            }
                            downloadConfigTimes--;
                        }
                        SlugLog.i(TAG, "end downloadConfig()");
                    }
                };
                threadPool.execute(task);
            } catch (Exception e) {
                SlugLog.e(TAG, "downloadConfig error " + e.getMessage());
                stopService();
            }
        }
    }

    /**
     * Builds the external files directory, then the standard downloads directory name, then
     * ingameOfflinePackage; returns null only when building the path throws.
     */
    public static String getLocalCacheConfigPath(Context context) {
        try {
            return context.getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS + "/ingameOfflinePackage";
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }

    public static void killProcessAndServer() {
        try {
        SlugLog.i(TAG, "start killProcessAndServer()");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
