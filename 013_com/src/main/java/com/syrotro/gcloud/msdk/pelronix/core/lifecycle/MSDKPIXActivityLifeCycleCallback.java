/*
 * Application-level lifecycle listener that forwards each Activity callback to the
 * MSDKPIXLifeCycleDispatcher singleton. It forwards only for Activities that are instances of the
 * class of MSDKPlatform.getActivity(). Once registered, it receives callbacks for every Activity
 * in the process, so this filter is what limits dispatch. While the platform Activity is null,
 * every event is dropped. The package-private constructor leaves creation and registration to code
 * in this package.
 */
package com.syrotro.gcloud.msdk.pelronix.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

public class MSDKPIXActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    MSDKPIXActivityLifeCycleCallback() {
    }

    /**
     * 是否拦截分发：平台Activity为空或类型不匹配时返回true
     * @param activity 当前回调的Activity
     */
    private boolean isInterceptDispatch(Activity activity) {

        if (MSDKPlatform.getActivity() == null) {
            return true;
        }

        // Matching is by class, so any instance of the platform Activity's class or of a subclass
        // passes, not only the same object.
        return !MSDKPlatform.getActivity().getClass().isInstance(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isInterceptDispatch(activity)) {
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isInterceptDispatch(activity)) {
            return;
        }

        MSDKPIXLifeCycleDispatcher.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isInterceptDispatch(activity)) {
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isInterceptDispatch(activity)) {
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isInterceptDispatch(activity)) {
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (isInterceptDispatch(activity)) {
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isInterceptDispatch(activity)) {
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityDestroyed(activity);
    }
}
