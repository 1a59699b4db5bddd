package tv.danmaku.android.log;

import java.io.File;

/**
 * Stand-in for the log library's settings (tv.danmaku.android.log): the fields the player sets
 * before {@link BLog#initialize}.
 */
public final class LogConfig {
    public File logDir;
    public File cacheDir;
    public int expireDays;
    public int consolePriority = -1;
    public int filePriority = -1;
    public int bufferSize;
    public String defaultTag;
    public boolean debug;
    public boolean logcatEnabled;

    public static void setDebug(LogConfig config, boolean debug) {
        config.debug = debug;
    }

    public static void setLogcatEnabled(LogConfig config, boolean enabled) {
        config.logcatEnabled = enabled;
    }
}
