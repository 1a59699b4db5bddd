/*
 * Shows a web page in an Activity and hands every lifecycle, result, permission, menu and back-key
 * event to one of two static delegate classes, chosen by the shared static newVersion flag.
 * onCreate reads the url from the launching Intent or the saved Bundle. For in-game launches it
 * copies extras into the SlugConfig singleton. It then applies orientation and calls the chosen
 * delegate's onCreateMethod. isNewVersion builds SlugConfig once per activity instance and reads
 * the version choice from it. Five callbacks query it again before delegating, while back, finish,
 * stop, restart and destroy reuse the last stored value. Exceptions are logged rather than
 * propagated, and onCreate also finishes the activity on failure.
 */
package com.tencent.slugsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.minprogram.MinProgramConfig;
import com.tencent.slugsdk.newest.webview.SlugWebActivityMethod;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.ref.WeakReference;

public class SlugWebActivity extends Activity {
    private static final String TAG = "SlugWebActivity";

    /**
     * Static, so it is shared by all instances and defaults to true until isNewVersion reads the
     * config. Callbacks that don't query it again rely on whatever value an earlier call left
     * here, possibly from another instance.
     */
    public static boolean newVersion = true;
    /**
     * Per-instance guard, so SlugConfig is built only on the first successful isNewVersion call of
     * each activity. Later calls just return the stored static flag.
     */
    private boolean initedConfig = false;
    /**
     * Static handle to the most recently created instance. It is weak, so it does not keep a
     * destroyed activity alive.
     */
    public static WeakReference<Activity> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Refreshed on every create, before any logging or config work below.
            SlugConfig.isTest = SlugUtil.sdkInDebug();
            weakReference = new WeakReference<>(this);
            SlugLog.i(TAG, "onCreate fn");

            Intent intent = getIntent();
            // A missing Intent ends the activity before config is built. finish() then delegates
            // using the current static newVersion value.
            if (intent == null) {
                SlugLog.e(TAG, "onCreate: intent is null");
                finish();
                return;
            }

            String url = intent.getStringExtra("url");
            // The Intent extra wins. The saved Bundle value is only a fallback when the extra is
            // absent.
            if (url == null && savedInstanceState != null) {
                url = savedInstanceState.getString("url");
            }
            // Null or empty url finishes the activity with nothing else set up.
            if (SlugUtil.strIsEmpty(url)) {
                SlugLog.e(TAG, "url is null");
                finish();
                return;
            }

            try {
                // Runs before SlugConfig.getInstance is read below, because isNewVersion calls
                // SlugConfig.newSlugConfig first. isNewVersion catches its own errors, so this
                // catch rarely fires, and on failure newVersion keeps its earlier value.
                newVersion = isNewVersion();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            boolean openIngame = intent.getBooleanExtra("openIngame", false);
            Uri uri = Uri.parse(url);
            // Orientation comes from the url query, not from an extra. For example,
            // ...?ingameorient=2 yields "2", and a url without it yields null.
            String orientation = uri.getQueryParameter("ingameorient");
            SlugConfig slugConfig = SlugConfig.getInstance();
            // Only in-game launches copy extras into config. Missing string extras become null,
            // missing ints become 0 unless another default is given.
            if (openIngame) {
                if (slugConfig != null) {
                    MinProgramConfig.openPageInitParams = intent.getStringExtra("openPageInitParams");
                    MinProgramConfig.msdkLoginInfo = intent.getStringExtra("msdkLoginInfo");
                    slugConfig.setQqAppId(intent.getStringExtra("qqAppid"));
                    slugConfig.setWxAppId(intent.getStringExtra("wxAppid"));
                    slugConfig.setInitedService(intent.getBooleanExtra("initedService", false));
                    slugConfig.setOpenId(intent.getStringExtra("openid"));
                    slugConfig.setLoginPlatformType(intent.getIntExtra("platform", 0));
                    // A non-empty ingameorient overrides the supportedOrientations extra, which
                    // defaults to 3. For example, ingameorient=1 sets 1 whatever the extra says. A
                    // non-numeric value throws NumberFormatException, which the outer handler
                    // catches before finishing the activity.
                    slugConfig.setDefaultOrientation(SlugUtil.strNotEmpty(orientation) ? Integer.parseInt(orientation)
                                                                                       : intent.getIntExtra("supportedOrientations", 3));

                    String className = intent.getStringExtra("className");
                    boolean finishShouldSendMsgToGame = intent.getBooleanExtra("finishShouldSendMsgToGame", false);
                    // The class name and its finish flag are stored only together. When className
                    // is empty, the config keeps its previous values for both, and onDestroy reads
                    // them.
                    if (SlugUtil.strNotEmpty(className)) {
                        slugConfig.setJumpClassName(className);
                        slugConfig.setFinishShouldSendMsgToGame(finishShouldSendMsgToGame);
                    }

                    String gameObj = intent.getStringExtra("unityGameObjectName");
                    String gameMethod = intent.getStringExtra("unityMethodName");
                    // Both names are required. onDestroy sends "close" to this object and method
                    // when the page is destroyed.
                    if (SlugUtil.strNotEmpty(gameObj) && SlugUtil.strNotEmpty(gameMethod)) {
                        slugConfig.setUnityGameObjectName(gameObj);
                        slugConfig.setUnityMethodName(gameMethod);
                    }

                    // Caught locally, so a bad color string does not stop the remaining config
                    // from being set.
                    try {
                        String backgroundColor = intent.getStringExtra("webviewBackground");
                        if (SlugUtil.strNotEmpty(backgroundColor)) {
                            SlugLog.i(TAG, "webviewBackground:" + backgroundColor);
                            slugConfig.setBackgroundColor(SlugUtil.HextoColor(backgroundColor));
                        } else {
                            SlugLog.i(TAG, "use default webviewBackground");
                            slugConfig.setBackgroundColor(slugConfig.getDefaultBackgroundColor());
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                    SlugLog.i(TAG, "USE_VIDEO_SDK, videoStdFrom:" + intent.getStringExtra("videoStdFrom"));
                    slugConfig.setVideoKey(intent.getStringExtra("videoAppKey"));
                    slugConfig.setVideoPlatForm(intent.getIntExtra("videoPlatForm", 0));
                    slugConfig.setVideoStdForm(intent.getStringExtra("videoStdFrom"));
                    slugConfig.setBliAppKey(intent.getStringExtra("bliAppKey"));
                    slugConfig.setBliAppSecret(intent.getStringExtra("bliAppSecret"));
                    slugConfig.qImei = intent.getStringExtra("qImei");
                    SlugLog.i(TAG, "qImei:" +  slugConfig.qImei);
                } else {
                    SlugLog.e(TAG, "SlugConfig.getInstance error");
                }
                // Runs before the delegate's onCreateMethod. Android requires the data directory
                // suffix to be set before the process first uses WebView, otherwise the call
                // throws IllegalStateException.
                setWebviewDataDirectory();
            }

            // Applied for in-game and normal launches alike, and the orientation string may be
            // null here.
            if (slugConfig != null) {
                SlugUtil.changeOrientation(orientation, SlugWebActivity.this);
            }
            // Uses the flag just refreshed above, or the previous value if that refresh failed.
            if (newVersion) {
                SlugWebActivityMethod.onCreateMethod(intent, this, savedInstanceState);
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onCreateMethod(intent, this, this, savedInstanceState);
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onCreate:" + e.getMessage());
            finish();
        }

    }

    /**
     * Only on API 28 and above, and only in a process whose name contains the suffix, gives
     * WebView a separate data directory. Android does not allow two processes to share one WebView
     * data directory. Both try blocks only log failures, so onCreate continues either way.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void setWebviewDataDirectory() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (Application.getProcessName().contains("slugsdk_ingame_webview")) {
                    try {
                        WebView.setDataDirectorySuffix("slugsdk_ingame_webview");
                        SlugLog.i(TAG, "setDataDirectorySuffix");
                    } catch (Exception e) {
                        SlugLog.e(TAG, e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            SlugLog.i(TAG, "onSaveInstanceState fn");
            // super and the delegate are only called with a non-null Bundle. A null one is just
            // logged.
            if (outState != null) {
                super.onSaveInstanceState(outState);
                try {
                    // Queried again here because a re-created instance may reach this before its
                    // own config was built.
                    newVersion = isNewVersion();
                } catch (Exception e) {
                    SlugLog.e(TAG, e.getMessage());
                }
                if (newVersion) {
                    SlugWebActivityMethod.onSaveInstanceStateMethod(outState);
                } else {
                    com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onSaveInstanceStateMethod(outState);
                }
            } else {
                SlugLog.e(TAG, "onSaveInstanceState error savedInstanceState is null");
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onSaveInstanceState error " + e.getMessage());
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            SlugLog.i(TAG, "onActivityResult fn");
            try {
                // Queried again so result delivery uses this instance's config, even if onCreate's
                // query failed.
                newVersion = isNewVersion();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            if (newVersion) {
                SlugWebActivityMethod.onActivityResultMethod(requestCode, resultCode, data);
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onActivityResultMethod(requestCode, resultCode, data);
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onActivityResult error " + e.getMessage());
        }

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // super runs outside the try, so its exceptions are not caught here.
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            SlugLog.i(TAG, "onCreateContextMenu fn");
            try {
                newVersion = isNewVersion();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            if (newVersion) {
                SlugWebActivityMethod.onCreateContextMenuMethod(menu, v, menuInfo);
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onCreateContextMenuMethod(menu, v, menuInfo);
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onCreateContextMenu error " + e.getMessage());
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        try {
            SlugLog.i(TAG, "onRequestPermissionsResult fn");
            try {
                // Permission results go to the same delegate that handled onCreate, provided the
                // config gives the same answer again.
                newVersion = isNewVersion();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            if (newVersion) {
                SlugWebActivityMethod.onRequestPermissionsResultMethod(requestCode, permissions, grantResults);
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onRequestPermissionsResultMethod(requestCode, permissions, grantResults);
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onRequestPermissionsResult error " + e.getMessage());
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super runs first and outside the try, and then the delegate reacts to the new
        // configuration.
        super.onConfigurationChanged(newConfig);
        try {
            SlugLog.i(TAG, "onConfigurationChanged fn");
            try {
                newVersion = isNewVersion();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            if (newVersion) {
                SlugWebActivityMethod.onConfigurationChangedMethod(newConfig);
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onConfigurationChangedMethod(newConfig);
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onConfigurationChanged error " + e.getMessage());
        }

    }


    @Override
    public void onBackPressed() {
        try {
            SlugLog.i(TAG, "onBackPressed fn");
            // The local broadcast goes out before delegation. The delegate is chosen by the last
            // stored flag, without a new query.
            SlugUtil.sendLocalBroadcast("onBackPressed", this);
            if (newVersion) {
                SlugWebActivityMethod.onBackPressedMethod();
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onBackPressedMethod();
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onBackPressed error " + e.getMessage());
        }


    }

    @Override
    public void finish() {
        // super.finish runs first, then the delegate cleans up. This also runs on onCreate's early
        // exits, where newVersion may not yet reflect this instance's config.
        super.finish();
        try {
            SlugLog.i(TAG, "finish fn");
            if (newVersion) {
                SlugWebActivityMethod.finishMethod();
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.finishMethod();
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "finish error " + e.getMessage());
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            SlugLog.i(TAG, "onStop fn");
            // Listeners get the onStop broadcast before the delegate's onStopMethod runs.
            SlugUtil.sendLocalBroadcast("onStop", this);
            if (newVersion) {
                SlugWebActivityMethod.onStopMethod();
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onStopMethod();
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onStop error " + e.getMessage());
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            SlugLog.i(TAG, "onRestart fn");
            // The broadcast is sent after super.onRestart and before the delegate runs.
            SlugUtil.sendLocalBroadcast("onRestart", this);
            if (newVersion) {
                SlugWebActivityMethod.onRestartMethod();
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onRestartMethod();
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onRestart error " + e.getMessage());
        }

    }


    @Override
    protected void onDestroy() {
        try {

            SlugLog.i(TAG, "onDestroy fn");
            // Order: broadcast, delegate cleanup, then notify the game. Each step's failure is
            // caught, so super.onDestroy below still runs.
            SlugUtil.sendLocalBroadcast("onDestroy", this);
            if (newVersion) {
                SlugWebActivityMethod.onDestroyMethod();
            } else {
                com.tencent.slugsdk.stable.webview.SlugWebActivityMethod.onDestroyMethod();
            }
            try {
                SlugLog.i(TAG, "start sendmessage to game");
                // Read from the singleton, so values set by an earlier in-game launch still apply.
                // A null instance throws and is caught below.
                String gameObj = SlugConfig.getInstance().getUnityGameObjectName();
                String gameMethod = SlugConfig.getInstance().getUnityMethodName();
                String clsName = SlugConfig.getInstance().getJumpClassName();
                boolean finishShouldSend = SlugConfig.getInstance().getFinishShouldSendMsgToGame();
                // The game object path takes precedence. The class relaunch happens only when no
                // object and method pair is set and finishShouldSend is true.
                if (SlugUtil.strNotEmpty(gameObj) && SlugUtil.strNotEmpty(gameMethod)) {
                    try {
                        SlugLog.i(TAG, "start unitysendmessage close webview");
                        SlugUtil.unitySendMessage(this, gameObj, gameMethod, "close");
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                } else if (SlugUtil.strNotEmpty(clsName) && finishShouldSend) {
                    SlugLog.i(TAG, "FinishShouldSendMsgToGame!");
                    // Class.forName fails for an unknown name, and the enclosing catch logs it, so
                    // the activity is not started.
                    Intent intent = new Intent(this, Class.forName(clsName));
                    intent.putExtra("routeInfo", "close");
                    startActivity(intent);
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
        catch (Exception e){
            SlugLog.e(TAG, "onDestroy error " + e.getMessage());
        }
        // Outside the try, so Activity teardown always completes after the delegate and game
        // notifications.
        super.onDestroy();
    }


    /**
     * Returns the static flag, loading it from a newly built SlugConfig on the first call per
     * instance. If building throws, initedConfig stays false so the next call retries, and the
     * previous flag value is returned.
     */
    private boolean isNewVersion() {
        try {
            SlugLog.i(TAG, "isNewVersion fn");
            if (!initedConfig) {
                SlugConfig.newSlugConfig(this);
                SlugConfig.getInstance().initMsdkInfo();
                newVersion = SlugConfig.getInstance().isNewVersionSDK();
                // Set only after the config was built and the flag read, so a failure above leaves
                // the guard open for a retry.
                initedConfig = true;
                SlugLog.i(TAG, "WxAppId:" + SlugConfig.getInstance().getWxAppId());
            }
            SlugLog.i(TAG, "isNewVersion:" + newVersion);
            return newVersion;
        }
        catch (Exception e){
            SlugLog.e(TAG, "activity isNewVersion error " + e.getMessage());
        }
        return newVersion;
    }
}
