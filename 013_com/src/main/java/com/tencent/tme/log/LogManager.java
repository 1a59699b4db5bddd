/*
 * Holds one shared root logger, named tmesLive.log from the constants and set to DEBUG when the
 * class loads; after releaseLeak, getRootLogger returns null.
 */
package com.tencent.tme.log;

/**
 *  日志管理类
 */
public class LogManager {
    public static final String LOG_NAME = "tmesLive";

    public static final String LOG_SUFFIX = ".log";

    public static final String LOG_DATE_PATTERN = "yyyy-MM-dd";

    private static Logger rootLogger = new Logger(LOG_NAME + LOG_SUFFIX);

    static {
        rootLogger.setLevel(Level.DEBUG);
    }

    public static Logger getRootLogger() {
        return rootLogger;
    }

    public static void releaseLeak() {
        rootLogger = null;
    }
}
