/*
 * Keeps the current game activity in static state and exposes it as the shared context for the
 * package. It also runs code on the main thread, reads the package name and finds which app is in
 * the foreground. setGameActivity also sets ComponentContext, and getContext and getPkgName depend
 * on that activity being set first. Foreground detection uses getRunningTasks below API 21 and
 * reflection on RunningAppProcessInfo.processState from 21 on.
 */
package com.rallaria.pandora.srp.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.rallaria.pandora.srp.util.log.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

public class SRCommon {
    private static String TAG = "PSR SRCommon";
    private static Activity mActivity;
    private static final String SGAME_GAME_TAG = "sylpsdk_conf_tmgp_sgame";

    /**
     * Handler bound to the main looper and created at class load; runOnMain posts to it from other
     * threads.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void setGameActivity(Activity activity) {
        mActivity = activity;
        ComponentContext.setContext(mActivity);
    }

    public static Context getContext() {
        if(mActivity == null){
            LogUtil.i(TAG, "context is null");
        }
        return mActivity.getApplicationContext();
    }

    public static Activity getGameActivity() {
        return mActivity;
    }

    public static ComponentName getTopActivity(Context appContext) {
        ComponentName cn = null;

        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        try {

            // Only the most recent task is requested; any exception is logged and the result is
            // null.
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            if (rti != null && rti.size() > 0) {
                ActivityManager.RunningTaskInfo task = rti.get(0);
                if (task != null) {
                    cn = task.topActivity;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }

        return cn;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getTopActivityNameByNew(Context appContext) {
        String topProcessName = null;

        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        Field processStateField = null;
        try {
            // processState is read by reflection; if the field is absent, the method returns null.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            return null;
        }

        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null || list.isEmpty()) return null;
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process == null) continue;
            // Picks the first process that is both IMPORTANCE_FOREGROUND and in process state 2,
            // and returns its process name rather than an activity name; when none matches, the
            // result is null.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer processState = 0;
                try {
                    processState = processStateField.getInt(process);
                } catch (Exception e) {
                    return null;
                }
                // 2 为进程处于前台顶层的状态
                if (processState != null
                        && processState == 2) {
                    runningAppProcessInfo = process;
                    break;
                }
            }
        }
        if (runningAppProcessInfo != null) {
            topProcessName = runningAppProcessInfo.processName;
        }

        return topProcessName;
    }

    public static String getTopActivityName(Context context) {

        String activityName = "";
        // Below API 21 the result is the package name, and from 21 up it is the process name; it
        // can be empty (no task found) or null (no matching process).
        if(!isLOLLIPOPAboveVersion()){
            ComponentName cn = getTopActivity(context);
            if (cn != null) {
                activityName = cn.getPackageName();
            }
        }else {
            activityName = getTopActivityNameByNew(context);
        }

        return activityName;
    }

    public static boolean isLOLLIPOPAboveVersion() {
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    public static void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // On the main thread the runnable runs synchronously before this returns; on any other
        // thread it is queued and runs later.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }

    }


    public static String getPkgName() {
        if(mActivity == null){
            return "";
        }

        String pkgName = "";
        try {
            // Returns an empty string when no activity is set or the lookup fails.
            PackageInfo pkgInfo= mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            pkgName = pkgInfo.packageName;

        }catch (Exception ex){
            LogUtil.e(TAG,ex.getMessage());
        }
        return pkgName;
    }
}
