/*
 * Provides a static logging facade. Each call picks an Android priority and checks it against a
 * shared minimum level. Messages that pass are formatted with Locale.US and handed to every node
 * in LogNodeRegistry. Nodes must be added through addLogNode, or formatted messages go nowhere.
 */
package com.jalnovel.gcloud.gem.utils.log;

import android.util.Log;

import com.jalnovel.gcloud.gem.utils.Logger;

import java.util.Locale;

public final class GemLog
{
    private static final String TAG = Logger.TAG;

    /**
     * The level starts at 0, so every Android priority from VERBOSE (2) to ERROR (6) passes until
     * setLogLevel raises it.
     */
    private static int sLogLevel;

    public static void addLogNode(ILogNode logNode)
    {
        LogNodeRegistry.addNode(logNode);
    }

    public static boolean canLog(int priority)
    {
        return priority >= sLogLevel;
    }

    /**
     * The format-only overloads delegate with a null throwable, which nodes treat as "no stack
     * trace".
     */
    public static void d(String format, Object... args)
    {
        d(null, format, args);
    }

    public static void e(String format, Object... args)
    {
        e(null, format, args);
    }

    public static int getLogNodeListSize()
    {
        return LogNodeRegistry.getNodeCount();
    }

    public static void i(String format, Object... args)
    {
        i(null, format, args);
    }

    public static void setLogLevel(int level)
    {
        sLogLevel = level;
    }

    public static void v(String format, Object... args)
    {
        v(null, format, args);
    }

    public static void w(String format, Object... args)
    {
        w(null, format, args);
    }

    /**
     * The level is checked before String.format, so filtered calls cost no formatting. Any
     * exception, whether from a bad format string or a failing node, is swallowed. If a node
     * throws, the nodes after it miss that message.
     */
    private static void tryLog(int priority, Throwable tr, String format, Object... args)
    {
        try
        {
            if (priority >= sLogLevel)
            {
                String content = String.format(Locale.US, format, args);
                LogNodeRegistry.dispatch(priority, TAG, content, tr);
            }
        }
        catch (Throwable e)
        {
            // Do nothing!
        }
    }


    public static void d(Throwable tr, String format, Object... args)
    {
        tryLog(Log.DEBUG, tr, format, args);
    }

    public static void e(Throwable tr, String format, Object... args)
    {
        tryLog(Log.ERROR, tr, format, args);
    }

    public static void i(Throwable tr, String format, Object... args)
    {
        tryLog(Log.INFO, tr, format, args);
    }

    public static void v(Throwable tr, String format, Object... args)
    {
        tryLog(Log.VERBOSE, tr, format, args);
    }

    public static void w(Throwable tr, String format, Object... args)
    {
        tryLog(Log.WARN, tr, format, args);
    }
}
