/*
 * Shows a Hippy JavaScript page full-screen. onCreate sets up the window (screen kept on,
 * immersive flags, cutout mode on notched screens), reads the launch values from the Intent and
 * fixes the orientation through SlugConfig. It then builds a HippyEngine, choosing the core JS
 * bundle from loadType and vendorUrl. Engine start-up is asynchronous: its listener picks the page
 * bundle the same way from indexUrl, loads the module with the Intent's "map" parameters and sets
 * the returned root view as content. mHippyEngine and mHippyView are shared with onDestroy, and
 * lifecycle events are reported through SlugUtil local broadcasts.
 */
package com.tencent.slugsdk.hippy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.config.SlugConfigService;
import com.tencent.slugsdk.hippy.adapter.SlugImageLoader;
import com.tencent.slugsdk.hippy.util.SlugHippyUtil;
import com.tencent.slugsdk.util.SlugFile;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SlugHippyActivity extends Activity
{
    /**
     * Appending this (its default toString) gives each activity instance its own tag, so log lines
     * from overlapping instances can be told apart.
     */
    private final String TAG = "SlugHippyActivity" + this;
    /**
     * Assigned only inside the engine's onInitialized callback, so it stays null until the module
     * loads, or for good if start-up fails; onDestroy checks for that.
     */
    private HippyRootView mHippyView;
    private HippyEngine mHippyEngine;
    /**
     * Alias of this, used as the Activity argument for window setup, SlugAPIProvider and the local
     * broadcasts.
     */
    private Activity activity = this;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Each setup step below has its own try/catch that only logs, so a failure in one step
        // does not skip the later ones; this outer catch covers the rest.
        try {
            super.onCreate(savedInstanceState);
            SlugLog.i(TAG, "start onCreate activity:" + this.toString() + ";time:" + System.currentTimeMillis());
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }catch (Exception e)
            {
                SlugLog.e(TAG, e.getMessage());
            }
            try {
                SlugLog.i(TAG,"start setSystemUiVisibility");
                // Sticky immersive mode hides both the status and navigation bars; after a swipe
                // the bars show only briefly and then hide again.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }catch (Exception e)
            {
                SlugLog.e(TAG, e);
            }

            // 适配刘海屏
            try {
                // The field is read and written by reflection on its name. If the platform lacks
                // it, getDeclaredField throws NoSuchFieldException, which is logged, and the
                // window attributes are left unchanged.
                if(SlugNotchScreen.isNotchScreen(activity))
                {
                    final Window window = activity.getWindow();
                    final WindowManager.LayoutParams params = window.getAttributes();
                    Class<?> mWindowManagerClass = WindowManager.LayoutParams.class;
                    Field field = mWindowManagerClass.getDeclaredField("layoutInDisplayCutoutMode");
                    field.setInt(params, 1);
                    // getAttributes returns the window's params object; the change only takes
                    // effect once it is passed back through setAttributes.
                    window.setAttributes(params);
                }
            }catch (Exception e)
            {
                SlugLog.e(TAG, e);
            }
            Intent intent = getIntent();
            // 进入游戏
            boolean openIngame = intent.getBooleanExtra("openIngame", false);

            String loadType = intent.getStringExtra("loadType");
            String vendorUrl = intent.getStringExtra("vendorUrl");
            String indexUrl = intent.getStringExtra("indexUrl");
            // A missing extra gives 0, which the switch below turns into landscape unless it is
            // replaced by the stored default.
            int supportedOrientations = intent.getIntExtra("supportedOrientations",0);
            String qqAppId = intent.getStringExtra("qqAppid");
            String wxAppId = intent.getStringExtra("wxAppid");
            String webviewBackground =  intent.getStringExtra("webviewBackground");
            String mapParamsStr =  intent.getStringExtra("map");

            SlugLog.i(TAG, "loadType: " + loadType +
                    "; vendorUrl:" + vendorUrl +
                    ";indexUrl:" + indexUrl +
                    ";qqAppid" + qqAppId +
                    ";wxAppid:" + wxAppId +
                    ";webviewBackground:" + webviewBackground +
                    ";mapParams:" + mapParamsStr );

            // 横竖屏设置
            try {
                SlugLog.i(TAG, "start init slugconfig, supportedOrientations:" + supportedOrientations);
                // The singleton must be created here before getInstance can return it for this
                // launch.
                SlugConfig.newSlugConfig(this);
                SlugConfig slugConfig = SlugConfig.getInstance();
                // Only an in-game launch copies the Intent's video, app id, login and orientation
                // values into SlugConfig. Any other launch ignores the Intent's orientation and
                // uses the value last stored in SlugConfig.
                if(openIngame) {
                    SlugLog.i(TAG, "USE_VIDEO_SDK, videoStdFrom:" + intent.getStringExtra("videoStdFrom"));
                    slugConfig.setVideoKey(intent.getStringExtra("videoAppKey"));
                    slugConfig.setVideoPlatForm(intent.getIntExtra("videoPlatForm", 0));
                    slugConfig.setVideoStdForm(intent.getStringExtra("videoStdFrom"));
                    slugConfig.setQqAppId(qqAppId);
                    slugConfig.setWxAppId(wxAppId);
                    slugConfig.setOpenId(intent.getStringExtra("openid"));
                    slugConfig.setLoginPlatformType(intent.getIntExtra("platform", 0));
                    // 设置横竖屏
                    slugConfig.setDefaultOrientation(supportedOrientations);
                }else
                {
                    supportedOrientations = slugConfig.getDefaultOrientation();
                    SlugLog.i(TAG, "default supportedOrientations:" + supportedOrientations);
                }

                SlugLog.i(TAG, "setRequestedOrientation:" + supportedOrientations);
                // Mapping: 2 gives sensor portrait, 3 lets the sensor pick any orientation, and 0,
                // 1 or any other value gives sensor landscape.
                switch(supportedOrientations) {
                    case 2:
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        break;
                    case 3:
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        break;
                    default:
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }catch (Exception e)
            {
                SlugLog.e(TAG, e);
            }


            HippyEngine.EngineInitParams initParams = new HippyEngine.EngineInitParams();
            initParams.context = getApplicationContext();
            initParams.imageLoader = new SlugImageLoader(getApplicationContext());
            initParams.debugMode = false;
            initParams.enableLog = true;
            // Core bundle choice. If loadType or vendorUrl is null, the built-in asset below is
            // used. "remote" uses vendorUrl as given. "local" prefers a downloaded copy and falls
            // back to an asset. Any other loadType sets neither path here.
            if( loadType != null && vendorUrl != null)
            {
                if(loadType.equals("remote"))
                {
                    initParams.coreJSFilePath = vendorUrl;
                    initParams.coreJSAssetsPath = null;
                    SlugLog.i(TAG, "loadType remote use remote vendor file,vendorUrl:" + vendorUrl);

                }else if(loadType.equals("local"))
                {
                    // The cached copy's name is derived from vendorUrl by SlugFile.getMd5FileName,
                    // and it is looked up in the config cache directory. For example, the result
                    // is filePath = cacheDir + "/" + thatName.
                    String md5FileName = SlugFile.getMd5FileName(vendorUrl, null);
                    String defSlugConfigSavePath = SlugConfigService.getLocalCacheConfigPath(getApplicationContext());
                    String filePath = defSlugConfigSavePath + File.separator + md5FileName;
                    File file = new File(filePath);
                    // isFile is already false for a missing path. When no downloaded file exists,
                    // the same derived name is used as an asset path, so the app must ship the
                    // asset under exactly that name.
                    if(file.isFile() && file.exists())
                    {
                        initParams.coreJSFilePath = filePath;
                        initParams.coreJSAssetsPath = null;
                        SlugLog.i(TAG, "loadType local use local download vendor file, filePath:" + filePath);
                    }else
                    {
                        // 本地包使用assets文件
                        initParams.coreJSFilePath = null;
                        initParams.coreJSAssetsPath = md5FileName;
                        SlugLog.i(TAG,"loadType local use local asset vendor file, md5FileName:" + md5FileName);
                    }
                }

            }else
            {
                initParams.coreJSFilePath = null;
                initParams.coreJSAssetsPath = "313a2f97c3bedef5bb4839c6c8baa44b_vendor.min.js";
                SlugLog.i(TAG,"loadType: " + loadType + " use asset default vendor file");

            }

            // All three handler methods only log. JS errors, native errors and tracing details go
            // to SlugLog, and none of them ends or closes the activity.
            initParams.exceptionHandler = new HippyExceptionHandlerAdapter()
            {
                @Override
                public void handleJsException(HippyJsException exception)
                {
                    SlugLog.e(TAG, "handleJsException exceptionHandler:" + exception.getMessage() + exception.getStack());
                }

                @Override
                public void handleNativeException(Exception exception, boolean isHandleCaughtException)
                {
                    SlugLog.e(TAG, "exceptionHandler:" + exception.getMessage());
                }

                @Override
                public void handleBackgroundTracing(String details)
                {
                    SlugLog.e(TAG, "exceptionHandler:" + details);
                }
            };

            List<HippyAPIProvider> providers = new ArrayList<>();
            // The same activity is passed twice, once as this and once through the alias.
            providers.add(new SlugAPIProvider(this, activity));
            initParams.providers = providers;

            // create only builds the engine. Module loading has to wait for onInitialized, which
            // is why the page bundle and content view are handled inside the listener.
            mHippyEngine = HippyEngine.create(initParams);

            SlugLog.i(TAG,"start HippyEngine.create");
            mHippyEngine.initEngine(new HippyEngine.EngineListener()
            {
                @Override
                public void onInitialized(int statusCode, String msg)
                {
                    try {
                        SlugLog.i(TAG, "start onInitialized");
                        // A non-zero status returns early. mHippyView stays null and no content
                        // view is ever set, so the activity remains without a page until it is
                        // closed.
                        if (statusCode != 0) {
                            SlugLog.e(TAG, "hippy engine init failed code:" + statusCode + ", msg=" + msg);
                            return;
                        }
                        HippyEngine.ModuleLoadParams moduleParams = new HippyEngine.ModuleLoadParams();
                        moduleParams.context = SlugHippyActivity.this;
                        moduleParams.componentName = "SlugSDK";
                        // The page bundle is chosen by the same rules as the core bundle, using
                        // indexUrl in place of vendorUrl. Both bundles depend on the same
                        // loadType, so a remote core is paired with a remote page and a local core
                        // with a local page.
                        if(loadType != null && indexUrl != null)
                        {
                            if(loadType.equals("remote"))
                            {
                                moduleParams.jsAssetsPath = null;
                                moduleParams.jsFilePath = indexUrl;
                                SlugLog.i(TAG,"loadType remote use remote index file, indexUrl:" + indexUrl);
                            }else if(loadType.equals("local"))
                            {
                                String md5FileName = SlugFile.getMd5FileName(indexUrl, null);
                                String defSlugConfigSavePath = SlugConfigService.getLocalCacheConfigPath(getApplicationContext());
                                String indexFilePath = defSlugConfigSavePath + File.separator + md5FileName;
                                File file = new File(indexFilePath);
                                if(file.isFile() && file.exists())
                                {
                                    // 本地包使用下载文件
                                    moduleParams.jsAssetsPath = null;
                                    moduleParams.jsFilePath = indexFilePath;
                                    SlugLog.i(TAG,"loadType local use local download index file, indexFilePath:" + indexFilePath);
                                }else
                                {
                                    // 本地包使用assets文件
                                    moduleParams.jsAssetsPath = md5FileName;
                                    moduleParams.jsFilePath = null;
                                    SlugLog.i(TAG,"loadType local use local asset index file, md5FileName:" + md5FileName);
                                }
                            }
                        }else
                        {
                            // 本地包使用assets文件
                            moduleParams.jsAssetsPath = "6e44ff6f6eaf0dd99c6ff9d19d0aea01_index.min.js";
                            moduleParams.jsFilePath = null;
                            SlugLog.i(TAG,"loadType: " + loadType +  " use asset default index file");

                        }


                        // Starts as an empty map and is replaced only when the Intent carried a
                        // non-empty "map" string, which SlugHippyUtil.strToHippyMap converts.
                        HippyMap hippyMap = new HippyMap();
                        // 格式转换
                        if(!SlugUtil.strIsEmpty(mapParamsStr))
                        {
                            hippyMap = SlugHippyUtil.strToHippyMap(mapParamsStr);
                            SlugLog.i(TAG, "mapParams:" + hippyMap);
                        }

                        moduleParams.jsParams = hippyMap;
                        // jsParams is the same object as hippyMap, so this entry is added to the
                        // parameters the page receives at load time.
                        moduleParams.jsParams.pushString("msgFromNative", "Hi js developer, I come from native code!");
                        // loadModule returns the root view for the "SlugSDK" component. It is kept
                        // in mHippyView so onDestroy can release it.
                        mHippyView = mHippyEngine.loadModule(moduleParams);

                        try {
                        // Background priority: pageBackgroundColor from the map, then the Intent's
                        // webviewBackground, then white. For example, a map value "#000000" gives
                        // black even if webviewBackground is set. A string Color.parseColor cannot
                        // read throws and is logged, leaving the view's existing background.
                        if(hippyMap != null && SlugUtil.strNotEmpty(hippyMap.getString("pageBackgroundColor")))
                        {
                            mHippyView.setBackgroundColor(Color.parseColor(hippyMap.getString("pageBackgroundColor")));
                            SlugLog.i(TAG, "setBackgroundColor from mapParams");
                        }else if(SlugUtil.strNotEmpty(webviewBackground))
                        {
                            mHippyView.setBackgroundColor(Color.parseColor(webviewBackground));
                            SlugLog.i(TAG, "setBackgroundColor from openIngame");
                        }else
                        {
                            mHippyView.setBackgroundColor(Color.parseColor("#ffffff"));
                            SlugLog.i(TAG, "setBackgroundColor from default");
                        }
                        }catch (Exception e)
                        {
                            SlugLog.e(TAG, e);
                        }
                        SlugLog.i(TAG,"setContentView pre， time:" + System.currentTimeMillis());
                        // The content view is set only here, inside the engine callback. Until
                        // then the activity shows nothing of its own.
                        setContentView(mHippyView);
                        SlugLog.i(TAG,"setContentView， time:" + System.currentTimeMillis());
                    }catch (Exception e)
                    {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            SlugLog.i(TAG,"HippyEngine.create END");
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
    }
    /**
     * Teardown order matters: the module view is destroyed before the engine. The engine can exist
     * while mHippyView is still null if start-up failed, so each is checked separately.
     */
    @Override
    protected void onDestroy()
    {
        try {
            SlugLog.i(TAG,"start onDestroy");
            if (mHippyEngine != null) {
                if (mHippyView != null) {
                    mHippyEngine.destroyModule(mHippyView);
                }
                mHippyEngine.destroyEngine();
            }
            // The broadcast is sent after teardown, so receivers see the event only once the
            // engine has been released or the release has failed.
            SlugUtil.sendLocalBroadcast("onDestroy", activity);
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
        // Kept outside the try so the framework's required super call happens even when teardown
        // throws.
        super.onDestroy();
    }
    @Override
    public void onBackPressed()
    {
        try {
            SlugLog.i(TAG,"start onBackPressed");
            // The default back handling finishes the activity, which in turn runs the overridden
            // finish below; the broadcast is sent only after that.
            super.onBackPressed();
            SlugUtil.sendLocalBroadcast("onBackPressed", activity);
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Runs the framework's default back behaviour without this class's override, so no
     * "onBackPressed" broadcast is sent.
     */
    public void doActivityBack()
    {
        super.onBackPressed();
    }
    @Override
    protected void onPause()
    {
        try {
            SlugLog.i(TAG,"start onPause");
            super.onPause();
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
    }
    @Override
    protected void onStop()
    {
        try {
            super.onStop();
            SlugLog.i(TAG,"start onStop");
            // The broadcast follows super.onStop, so receivers are notified only after the
            // framework has stopped the activity.
            SlugUtil.sendLocalBroadcast("onStop", activity);
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
    }

    @Override
    protected void onRestart()
    {
        try {
            super.onRestart();
            SlugLog.i(TAG,"start onRestart");
            // The broadcast follows super.onRestart, mirroring the order used in onStop.
            SlugUtil.sendLocalBroadcast("onRestart", activity);
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
    }

    private final String LAYOUT_INDISPLAYCUTOUTMODE = "layoutInDisplayCutoutMode"; //刘海屏的key

    @Override
    public void finish()
    {
        try {
            // The transition is overridden right after finish. An enter animation of 0 means none,
            // and the exit animation is looked up by resource name at runtime. If no
            // "slugsdk_translate_out" anim exists in the app package, getIdentifier returns 0 and
            // no exit animation plays.
            super.finish();
            SlugLog.i(TAG,"start override finish");
            overridePendingTransition(0, getResources().getIdentifier("slugsdk_translate_out", "anim",getPackageName()));
        }catch (Exception e)
        {
            SlugLog.e(TAG, e);
        }
    }
}
