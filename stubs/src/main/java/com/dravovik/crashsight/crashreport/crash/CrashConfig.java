package com.dravovik.crashsight.crashreport.crash;

/**
 * Stand-in for the crash SDK's crash settings: how much logcat a crash report carries (bytes).
 */
public class CrashConfig {
    public static int logcatBufferSize = 30 * 1024;
}
