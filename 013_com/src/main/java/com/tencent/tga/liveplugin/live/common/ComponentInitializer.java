/*
 * Singleton that LifecycleTaskManager notifies as activities are created and destroyed. It runs
 * shared setup when the first tracked activity appears and shared teardown when the last one goes.
 * onTVOptimizeCreate receives the number of activities already tracked, so 0 marks the first.
 * onTVOptimizeRelease is reached only with an empty stack. Extra main-TV steps run only when the
 * activity class equals one fixed class name.
 */
package com.tencent.tga.liveplugin.live.common;

import android.app.Activity;
import android.content.Context;

import com.tencent.tga.liveplugin.live.common.proxy.NetAdapter;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.thread.ThreadPoolManager;
import com.tencent.tmes.tkuikly.JalderelConfigInfo;

public class ComponentInitializer implements IComponentInitializer {
    private static final String TAG = "ComponentInitializer";
    public static final int MAX_CONCURRENCY_TASK = 3;
    public static final String CACHE_SUB_PATH = "tmes/preload/";
    private static final String isMainTvClassName = "com.tencent.tga.liveplugin.live.LivePlayerProcessActivity";
    private static ComponentInitializer mInstance;


    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ComponentInitializer getInstance() {
        if (mInstance == null) {
            mInstance = new ComponentInitializer();
        }
        return mInstance;
    }

    @Override
    public void onTVCreate(Context applicationContext) {

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onTVRelease() {

    }

    /**
     * Common setup runs only at count 0, but main-TV setup runs on every creation of that class.
     * activityClassName must be non-null, because equals is called on it.
     */
    @Override
    public void onTVOptimizeCreate(Context applicationContext, String activityClassName, int activityNum) {
        boolean isMainTv = activityClassName.equals(isMainTvClassName);
        TMELog.e(TAG, "tvDestroyOptimizeOff onTVOptimizeCreate isMainTv:" + isMainTv + " activityNum:" + activityNum);
        if (activityNum == 0) {
            onCommonInitialization(applicationContext);
        }
        if (isMainTv) {
            onMainTvInitialization(applicationContext);
        }
    }

    /**
     * Nothing is released unless the count is 0. The main-TV step also requires that the last
     * destroyed activity is the main TV class.
     */
    @Override
    public void onTVOptimizeRelease(String activityClassName, int activityNum) {
        boolean isMainTv = activityClassName.equals(isMainTvClassName);
        TMELog.e(TAG, "tvDestroyOptimizeOff onTVOptimizeRelease isMainTv:" + isMainTv + " activityNum:" + activityNum);
        if (activityNum == 0) {
            onCommonRelease();
            if (isMainTv) {
                onMainTvRelease();
            }
        }
    }

    private void onCommonInitialization(Context applicationContext) {
    }

    /**
     * Each release has its own try block, so a failure in one still lets the later ones run;
     * errors are only logged.
     */
    private void onCommonRelease() {
        try {
            ThreadPoolManager.getInstance().release();
        } catch (Exception e) {
            TMELog.e(TAG, "releaseOther ThreadPoolManager error : " + e.getMessage());
        }
        try {
            NetAdapter.getInstance().releaseShortChain();
        } catch (Exception e) {
            TMELog.e(TAG, "releaseOther releaseShortChain error : " + e.getMessage());
        }
        try {
            JalderelConfigInfo.getInstance().release();
        } catch (Exception e) {
            TMELog.e(TAG, "releaseOther JalderelConfigInfo error : " + e.getMessage());
        }

    }

    private void onMainTvInitialization(Context applicationContext) {

    }

    private void onMainTvRelease() {
    }


}
