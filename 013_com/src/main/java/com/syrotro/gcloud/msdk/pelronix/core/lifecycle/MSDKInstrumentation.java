/*
 * Instrumentation subclass that lets each Activity callback run normally through super first. It
 * then forwards the event to the shared MSDKPIXLifeCycleDispatcher singleton, but only when the
 * Activity is an instance of the watched Activity's class. The watched Activity is fixed by a
 * package-private constructor, so code in this package creates the object. A null watch Activity
 * drops every event. The filter matches the one in MSDKPIXActivityLifeCycleCallback, which checks
 * against the platform Activity instead.
 */
package com.syrotro.gcloud.msdk.pelronix.core.lifecycle;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

/**
 * 用于监听Activity生命周期变化，并转发给MSDKPIXLifeCycleDispatcher
 */
public class MSDKInstrumentation extends Instrumentation {

    /**
     * Only the class of this Activity matters: any instance of that class or a subclass passes the
     * filter, not just this object.
     */
    private Activity mWatchActivity;

    MSDKInstrumentation(Activity watchActivity) {
        mWatchActivity = watchActivity;
    }

    /**
     * 是否拦截分发：未设置监听的Activity或类型不匹配时返回true
     * @param activity 当前回调的Activity
     */
    private boolean isInterceptDispatch(Activity activity) {
        if(mWatchActivity == null){
            return true;
        }

        // For example, when watching an Activity of class A, a second A instance is also
        // forwarded, while an Activity of an unrelated class B is skipped.
        return !mWatchActivity.getClass().isInstance(activity);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // super runs first, so the framework has finished the Activity's own onCreate before any
        // listener sees the event; every override keeps this order.
        super.callActivityOnCreate(activity, icicle);
        if(isInterceptDispatch(activity)){
            return;
        }

        MSDKPIXLifeCycleDispatcher.getInstance().onActivityCreated(activity, icicle);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        super.callActivityOnDestroy(activity);
        if(isInterceptDispatch(activity)){
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        super.callActivityOnStart(activity);
        if(isInterceptDispatch(activity)){
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityStarted(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        super.callActivityOnStop(activity);
        if(isInterceptDispatch(activity)){
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityStopped(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);
        if(isInterceptDispatch(activity)){
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityResumed(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        super.callActivityOnPause(activity);
        if(isInterceptDispatch(activity)){
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityPaused(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        super.callActivityOnSaveInstanceState(activity, outState);
        if(isInterceptDispatch(activity)){
            return;
        }
        MSDKPIXLifeCycleDispatcher.getInstance().onActivitySaveInstanceState(activity, outState);
    }
}
