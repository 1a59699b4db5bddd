package com.tencent.gcloud.httpdns.base.log;

import android.util.Log;

import com.tencent.gcloud.httpdns.LogNodeRegistry;

import java.util.Locale;

/**
 * The SDK's logger: formats the message and hands it to every registered log node. Messages below
 * the log level are dropped; debug messages pass once init runs with debug on (setLogLevel(3)).
 */
public final class DnsLog {
    private static final String TAG = "HttpDns";

    private static int sLogLevel = Log.INFO;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void addLogNode(ILogNode node) {
        LogNodeRegistry.addLogNode(node);
    }

    public static int getLogNodeListSize() {
        return LogNodeRegistry.getLogNodeCount();
    }

    public static void d(String format, Object... args) {
        log(Log.DEBUG, null, format, args);
    }

    public static void d(Throwable tr, String format, Object... args) {
        log(Log.DEBUG, tr, format, args);
    }

    public static void i(String format, Object... args) {
        log(Log.INFO, null, format, args);
    }

    public static void i(Throwable tr, String format, Object... args) {
        log(Log.INFO, tr, format, args);
    }

    public static void w(String format, Object... args) {
        log(Log.WARN, null, format, args);
    }

    public static void w(Throwable tr, String format, Object... args) {
        log(Log.WARN, tr, format, args);
    }

    public static void e(String format, Object... args) {
        log(Log.ERROR, null, format, args);
    }

    public static void e(Throwable tr, String format, Object... args) {
        log(Log.ERROR, tr, format, args);
    }

    private static void log(int priority, Throwable tr, String format, Object... args) {
        if (priority < sLogLevel) {
            return;
        }
        String content;
        try {
            content = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        } catch (RuntimeException badFormat) {
            content = format;
        }
        LogNodeRegistry.println(priority, TAG, content, tr);
    }
}
