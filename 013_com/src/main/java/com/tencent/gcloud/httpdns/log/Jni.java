package com.tencent.gcloud.httpdns.log;

/**
 * Native entry points; calling them before the library is loaded throws, which JniWrapper absorbs.
 */
public final class Jni {
    /**
     * Write log through native code.
     * @param level log level.
     * @param log log data.
     */
    public static native void logWrite2(int level, String log);

    /**
     * set log level
     * @param level  log level
     */
    public static native void setLogLevel(int level);

}
