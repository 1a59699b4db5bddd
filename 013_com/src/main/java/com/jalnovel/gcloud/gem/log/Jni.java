/*
 * Native entry points the log package uses to set the level and write text.
 */
package com.jalnovel.gcloud.gem.log;

public final class Jni {
    public native static void setLogLevel(int level);
    public native static void logWrite2(int logLevel, String msg);
}
