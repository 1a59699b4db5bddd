/*
 * Wraps a native report event handle: the constructor creates the event for a column name, the add
 * methods attach key-value pairs, report sends it, and destory releases it.
 */
package com.tencent.gcloud.apm.reporter;

import com.tencent.gcloud.apm.jni.TApmNativeHelper;

public class TDMReportHelper {
    /**
     * Native handle passed unchanged to every native call made by this object.
     */
    private long mEventPtr;
    public TDMReportHelper(String columnName) {
        mEventPtr = TApmNativeHelper.createReportEvent(columnName);
    }

    public void addSS(String key, String value) {
        TApmNativeHelper.addSS(mEventPtr, key, value);
    }

    public void addIS(int key, String value) {
        TApmNativeHelper.addIS(mEventPtr, key, value);
    }

    public void addIL(int key, long value) {
        TApmNativeHelper.addIL(mEventPtr, key, value);
    }

    public void report() {
        TApmNativeHelper.report(mEventPtr);
    }

    public void destory() {
        TApmNativeHelper.destroyReportEvent(mEventPtr);
    }
}
