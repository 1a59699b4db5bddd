/*
 * Loads the native core library once, sets up logging from the INI settings, and ties the game
 * Activity to a lifecycle manager. initialize does the one-time setup under a double-checked lock.
 * It then calls registerMSDKLifeCycle, which caches the Activity, registers a lifecycle observer
 * for each channel named in the INI, initializes the manager and replays onCreate. The result and
 * permission forwarders do nothing while the manager is null, and releaseActivity sets it back to
 * null. Init results are cached: an observer set before completion is stored and notified later,
 * and one set after completion is called at once.
 */
package com.syrotro.gcloud.msdk.pelronix.core;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.api.account.MSDKAccount;
import com.syrotro.gcloud.msdk.api.config.MSDKConfig;
import com.syrotro.gcloud.msdk.api.friend.MSDKFriend;
import com.syrotro.gcloud.msdk.api.game.MSDKGame;
import com.syrotro.gcloud.msdk.api.group.MSDKGroup;
import com.syrotro.gcloud.msdk.api.login.MSDKLogin;
import com.syrotro.gcloud.msdk.api.notice.MSDKNotice;
import com.syrotro.gcloud.msdk.api.push.MSDKPush;
import com.syrotro.gcloud.msdk.api.tools.MSDKTools;
import com.syrotro.gcloud.msdk.api.webview.MSDKWebView;
import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;
import com.syrotro.gcloud.msdk.pelronix.core.lifecycle.MSDKPIXLifeCycleDispatcher;
import com.syrotro.gcloud.msdk.pelronix.core.lifecycle.MSDKPIXLifeCycleManager;
import com.syrotro.gcloud.msdk.pelronix.core.log.MSDKPIXLogger;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXINI;
import com.syrotro.gcloud.msdk.tools.MSDKModules;

public class MSDKPlatform {
    /**
     * Set by registerMSDKLifeCycle; passing a different non-null Activity replaces it and runs the
     * whole registration again.
     */
    private static volatile Activity mActivityCached;
    /**
     * Set by setActivityCur; getActivityCur falls back to the cached Activity while this is null.
     */
    private static volatile Activity mActivityCur;

    /**
     * Volatile so the unlocked first check in initialize sees the true written inside the lock by
     * another thread.
     */
    private static volatile boolean isInited = false;
    /**
     * Created lazily in registerMSDKLifeCycle and reset to null by releaseActivity.
     */
    public static MSDKPIXLifeCycleManager mMSDKPIXLifeCycleManager;
    public static long param = 0;

    private static final String MSDK_LIFECYCLE_OBSERVERS = "MSDK_LIFECYCLE_OBSERVERS";

    private static Object initLock = new Object();
    /**
     * Both flags are guarded by the class monitor through the synchronized init-complete and
     * observer methods.
     */
    private static boolean sdkInitialized = false;
    private static MSDKInitObserver sdkInitObserver = null;
    // 默认初始化结果
    private static MSDKRet initCacheRet = new MSDKRet(101, -1);

    /**
     * Always returns true; after the first call, later calls do nothing, even with a different
     * Activity. A thread waiting on initLock rechecks the flag and skips setup, because isInited
     * is set only after registration.
     */
    public static boolean initialize(Activity activity){
        if (!isInited) {
            synchronized (initLock) {
                if (!isInited) {
                    NDKHelper.loadSO();
                    MSDKLog.setIsDebug(MSDKPIXINI.isDebug());
                    MSDKLog.setIsCloseLog(MSDKPIXINI.isClose());
                    MSDKLog.setIsUseXLog(MSDKPIXINI.isUseXLog());
                    int gameID = MSDKPIXINI.getGameID();
                    MSDKLog.setGameID(gameID);
                    MSDKPIXLogger.setGameID(gameID);
                    MSDKLog.d("", "get activity : " + activity);
                    registerMSDKLifeCycle(activity);
                    isInited = true;
                }
            }
        }
        return true;
    }

    /**
     * Ignores null and the already cached Activity, so a repeated call with the same Activity
     * neither registers observers nor replays onCreate again.
     */
    public static void registerMSDKLifeCycle(Activity activity) {
        if (activity != null && activity != mActivityCached) {
            mActivityCached = activity;
            if (mMSDKPIXLifeCycleManager == null) {
                mMSDKPIXLifeCycleManager = new MSDKPIXLifeCycleManager();
            }
            String channelsStr = MSDKPIXINI.getValue(MSDK_LIFECYCLE_OBSERVERS, "");
            // An empty setting splits into one empty name, so one lookup still runs for
            // "com.syrotro.gcloud.msdk.LifeCycleObserver". A lone "," splits into an empty array,
            // which takes the early return below.
            String[] channels = channelsStr.split(",");
            // 在注册前预先做SDK的适配工作.
            preLifeCycleMonitor(activity, channels);
            mMSDKPIXLifeCycleManager.initialize(activity);

            // just for create.
            Intent intent = mActivityCached.getIntent();
            // Replays onCreate through the manager with the cached Activity's current intent.
            mMSDKPIXLifeCycleManager.execOnCreate(intent);
        }
    }

    private static synchronized void preLifeCycleMonitor(Activity activity, String[] channels) {
        if (channels == null || channels.length <= 0) {
            MSDKLog.d("", "addActivityLifeMonitor with empty channels");
            return;
        }
        for (String channel : channels) {
            try {
                final String tempPackageInfo = "com.syrotro.gcloud.msdk.%sLifeCycleObserver";
                // Example: channel "Foo" gives "com.syrotro.gcloud.msdk.FooLifeCycleObserver"; names
                // are not trimmed, so a space after a comma becomes part of the class name.
                final String target = String.format(tempPackageInfo, channel);
                // A null result is logged as an error, and any exception is logged and skipped, so
                // one bad channel does not stop the remaining ones.
                ILifeCycle instance = MSDKModules.getInstance().getChannelInstance(ILifeCycle.class, target);
                if(instance != null){
                    MSDKPIXLifeCycleDispatcher.getInstance().registerLifeCycle(instance);
                }else{
                    MSDKLog.e("", "'" + target + "' hook lifecycle error, make sure there is such class !!!");
                }
            } catch (Exception e) {
                MSDKLog.d("", "addActivityLifeMonitor for channel : " + channel + " failed : " + e.getMessage());
            }
        }
    }
    /**
     * 通过改接口释放Activity
     */
    public static void releaseActivity() {
        // The Application is reached through the cached Activity, so the callback is unregistered
        // only while one is cached; the static callback is cleared either way.
        if (MSDKPIXLifeCycleManager.mMSDKPIXActivityLifeCycleCallback != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(MSDKPIXLifeCycleManager.mMSDKPIXActivityLifeCycleCallback);
            }
            MSDKPIXLifeCycleManager.mMSDKPIXActivityLifeCycleCallback = null;
        }
        if (mActivityCached != null) {
            mActivityCached = null;
        }
        if (mActivityCur != null) {
            mActivityCur = null;
        }
        if (mMSDKPIXLifeCycleManager != null) {
            mMSDKPIXLifeCycleManager = null;
        }
    }

    public static Activity getActivityCur() {
        // Example: with no current Activity set, this returns the one cached at registration.
        return (null == mActivityCur) ? mActivityCached : mActivityCur;
    }

    public static void setActivityCur(Activity activity) {
        mActivityCur = activity;
    }

    public static Activity getActivity() {
        return mActivityCached;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Copied to a local so a concurrent releaseActivity cannot null the field between the
        // check and the call.
        MSDKPIXLifeCycleManager manager = mMSDKPIXLifeCycleManager;
        if (manager == null) {
            return;
        }
        manager.execOnActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        MSDKPIXLifeCycleManager manager = mMSDKPIXLifeCycleManager;
        if (manager == null) {
            return;
        }
        manager.execOnNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MSDKPIXLifeCycleManager manager = mMSDKPIXLifeCycleManager;
        if (manager == null) {
            return;
        }
        manager.execOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化完成，缓存结果并通知已注册的回调
     * @param ret
     */
    private static synchronized void onMSDKInitComplete(final MSDKRet ret) {
        // Set before notifying, so an observer set afterwards is answered at once from the cache.
        // A null ret keeps the previous cached result, which starts as the default.
        sdkInitialized = true;
        if (ret != null) {
            initCacheRet = ret;
        }
        if (sdkInitObserver != null) {
            sdkInitObserver.onInitCompleteNotify(initCacheRet);
        }
    }

    /**
     * 延迟设置回调
     * 业务方通过该接口设置了回调，稍后MSDKPixUI初始化完成时会第一时间通过改接口
     * 返回初始化是否成功的执行结果
     * @param observer
     */
    public static synchronized void setMSDKInitObserver(final MSDKInitObserver observer) {
        // Both methods lock the class, so an observer cannot be stored just after the completion
        // notice and miss it.
        if (sdkInitialized) {
            if (observer != null) {
                observer.onInitCompleteNotify(initCacheRet);
            }
        } else {
            // Replaces any earlier stored observer, so only the last one is notified; passing null
            // clears it.
            sdkInitObserver = observer;
        }
    }

    /* Login */
    public static class Login extends MSDKLogin {}

    /* Tools */
    public static class Tools extends MSDKTools {}

    /* Config */
    public static class Config extends MSDKConfig {}

    /* WebView */
    public static class WebView extends MSDKWebView {}

    /* Push */
    public static class Push extends MSDKPush {}

    /* Game */
    public static class Game extends MSDKGame {}

    /* Friend */
    public static class Friend extends MSDKFriend {}

    /* Group */
    public static class Group extends MSDKGroup {}

    /* Notice */
    public static class Notice extends MSDKNotice {}

    /* Account */
    public static class Account extends MSDKAccount {}
}
