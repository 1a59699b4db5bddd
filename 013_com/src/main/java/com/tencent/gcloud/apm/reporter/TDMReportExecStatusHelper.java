/*
 * Lazily creates one shared instance with double-checked locking; postFunctionStatus accepts a
 * status report and discards it, so calls have no effect.
 */
package com.tencent.gcloud.apm.reporter;

public class TDMReportExecStatusHelper {
    /**
     * volatile ensures a thread that skips the lock sees a fully constructed instance.
     */
    private static volatile TDMReportExecStatusHelper sInstance = null;

    public static TDMReportExecStatusHelper getInstance() {
        if (sInstance == null) {
            synchronized (TDMReportExecStatusHelper.class) {
                if (sInstance == null) {
                    sInstance = new TDMReportExecStatusHelper();
                }
            }
        }

        return sInstance;
    }

    public void postFunctionStatus(String functionTag, String stage, int status, int retCode, String retMsg, int times) {
        // No-op
    }
}
