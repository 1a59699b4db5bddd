/*
 * Gets the application Context by reflection, calling ActivityThread.currentActivityThread and
 * then getApplication on the result. The first successful result is cached in a static field.
 */
package com.tencent.gcloud.httpdns.networkchange;

import android.content.Context;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.lang.reflect.Method;

public class ContextHelper {
    private static Context sAppContext;

    public static Context getApplicationContext() {
        // After the first success the reflection is skipped. A failed attempt leaves the field
        // null, so the next call tries again.
        if (null != sAppContext) {
            return sAppContext;
        }

        try {
            Object activityThread = getActivityThread();
            // If getActivityThread returned null, getClass throws NullPointerException, which the
            // catch below logs, and null is returned.
            Class<?> cls = activityThread.getClass();
            Method getApplicationMethod = cls.getMethod("getApplication");
            sAppContext = (Context) getApplicationMethod.invoke(activityThread);
        } catch (Exception e) {
            DnsLog.e(e,"ContextHelper getContext failed");
        }

        return sAppContext;
    }

    private static Object getActivityThread() {
        Object activityThread = null;
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method currentAcTivityThreadMethod = cls.getMethod("currentActivityThread");
            currentAcTivityThreadMethod.setAccessible(true);
            activityThread = currentAcTivityThreadMethod.invoke(null);
        } catch (Exception e){
            DnsLog.e(e,"ContextHelper getActivityThread failed");
        }

        return activityThread;
    }
}
