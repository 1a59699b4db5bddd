/*
 * Tracks whether the whole app has moved between foreground and background and reports each switch
 * to the native layer. One lazily created instance owns an activity-lifecycle callback object,
 * which registerLifeCycle attaches to the Application. On each activity stop, getTopActivityName
 * uses reflection on the framework's activity records to check whether any activity is still
 * unpaused. If none is, the stop callback sets the background flag and posts a paused status. The
 * start callback acts only while that flag is set: it posts a resumed status and the current
 * network state, then clears the flag that inBackGround reads back.
 */
package com.tencent.gcloud.apm.apm.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import com.tencent.gcloud.apm.apm.NetworkUtil;
import com.tencent.gcloud.apm.jni.TApmNativeHelper;
import com.tencent.gcloud.apm.utils.Pair;
import com.tencent.gcloud.apm.utils.TApmLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class AppLifeCycleMgr {

    /**
     * Created on the first getInstance call and kept afterwards; the callbacks built in the
     * constructor read and write this instance's flag.
     */
    private static AppLifeCycleMgr lifecycleHelper = null;
    /**
     * Static but assigned in the constructor, so it belongs to whichever instance was built;
     * registerLifeCycle registers this exact object.
     */
    private static Application.ActivityLifecycleCallbacks sCallbacks;

    /**
     * Starts false, so the first activity start after launch posts nothing; only a start that
     * follows a detected background transition reports foreground.
     */
    private boolean isBackGround;

    private AppLifeCycleMgr() {
        isBackGround = false;
        sCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // Example: a stop with no unpaused activity sets the flag to true, the next start of
            // any activity posts the resumed status and network state once, then clears the flag
            // so further starts stay silent.
            @Override
            public void onActivityStarted(Activity activity) {
                if (isBackGround) {
                    TApmLogger.d("APP foreground");
                    TApmNativeHelper.postFbStatus(3, "resumed","APP");
                    Pair<Integer, Boolean> netInfo = NetworkUtil.getNetworkState(activity);
                    TApmNativeHelper.postNetworkState(netInfo.getLeft(), netInfo.getRight());
                    isBackGround = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            // Runs after each activity stop; getTopActivityName also returns null when its
            // reflection throws, so a failed lookup is treated as a move to background as well.
            @Override
            public void onActivityStopped(Activity activity) {
                // no running activity left means the app went to background
                if (getTopActivityName() == null) {
                    TApmLogger.d("APP background");
                    isBackGround = true;
                    TApmNativeHelper.postFbStatus(4, "paused","APP");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    public static AppLifeCycleMgr getInstance() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new AppLifeCycleMgr();
        }
        return lifecycleHelper;
    }

    public boolean inBackGround() {
        return isBackGround;
    }

    /**
     * Returns the class name of the first record in ActivityThread's activity map whose paused
     * field is false, or null when the map is empty, every record is paused, or any reflective
     * step throws; the only caller here checks just whether the result is null.
     */
    private static String getTopActivityName() {
        try {
            // 首先取得第一层的类 ActivityThread
            Class<?> activityThread = Class
                .forName("android.app.ActivityThread");
            // 声明该类型的方法 currentActivityThread
            Method mdCurrentActivityThread = activityThread.getMethod(
                "currentActivityThread");
            // 实施获得ActivityThread实例
            Object currentActivityThread = mdCurrentActivityThread.invoke(null);

            // 声明ActivityThread类下的名为mActivities的字段
            Field field = activityThread.getDeclaredField("mActivities");
            // 使其可以直接操作
            field.setAccessible(true);
            // 从ActivityThread实例中得到mActivities
            Map<Object, Object> activities = (ArrayMap<Object, Object>)
                field.get(currentActivityThread);
            // 没有任何记录表示后台
            if (activities.size() < 1) {
                return null;
            }
            // 遍历所有值 得到的都是记录
            for (Object record : activities.values()) {
                Class<?> activityRecordClass = record.getClass();
                // 得到每一个记录的属性 paused
                Field pausedField = activityRecordClass
                    .getDeclaredField("paused");
                // 使其可以操作
                pausedField.setAccessible(true);
                // 值为真则表示后台 为假则表示前台
                if (!pausedField.getBoolean(record)) {
                    // 取得实例activity 即当前的Activity
                    Field activityField = activityRecordClass
                        .getDeclaredField("activity");
                    // 使其可以操作
                    activityField.setAccessible(true);
                    // 此时的activity 就是当前运行界面
                    Activity activity = (Activity) activityField
                        .get(record);
                    return activity.getClass().getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Registration needs the Application object taken from the context's application context; if
     * that is null or not an Application, an error is logged and nothing is registered.
     */
    public void registerLifeCycle(Context context) {
        Application application = null;
        if (context.getApplicationContext() instanceof Application) {
            TApmLogger.d("Get ApplicationContext");
            application = (Application) context.getApplicationContext();
        }

        if (application == null) {
            TApmLogger.e("Get ApplicationContext error, lifecycle register failed");
            return;
        }

        // 通过unregisterfirst的方式，防止同一callback对象多次注册
        try {
            // Any exception from either call is only logged, so the caller cannot tell whether
            // registration succeeded.
            application.unregisterActivityLifecycleCallbacks(sCallbacks);
            application.registerActivityLifecycleCallbacks(sCallbacks);
        } catch (Exception e) {
            TApmLogger.e("register lifecycle error: " + e.getMessage());
        }
    }
}
