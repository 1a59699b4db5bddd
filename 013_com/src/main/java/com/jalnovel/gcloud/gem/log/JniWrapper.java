/*
 * Package-private guards around the log natives: any Throwable, such as an unlinked native method,
 * becomes a false return, so logging does not throw.
 */
package com.jalnovel.gcloud.gem.log;

final class JniWrapper {

    public static boolean setLogLevel(int level) {
        try {
            Jni.setLogLevel(level);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean logWrite2(int logLevel, String msg) {
        try {
            Jni.logWrite2(logLevel, msg);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
