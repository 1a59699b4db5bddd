/*
 * Forwards crash reporting to an optional crash-report class found by reflection, so the app runs
 * whether or not that library is bundled. checkAvailable resolves the class and sets the shared
 * initialized flag. Until that flag is true, every other public method returns without effect, and
 * each one catches any Throwable from its reflective call and only logs it. init is the entry
 * point: it resolves the class, then sets the server URL, starts the report SDK and copies the
 * reporter's common fields in as user data, in that order.
 */
package com.belmeno.mgpa.bgdownload.progress;

import android.app.Application;
import android.content.Context;

import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public class CrashSightProxy {
    private static Class<?> crashReportClass;
    /**
     * Becomes true once the reflected class is resolved, not once the report SDK itself has
     * started.
     */
    private static boolean initialized = false;

    /**
     * Renders the full stack trace by printing the throwable to a PrintWriter over a StringWriter.
     * Returns an empty string if printing fails.
     */
    private static String getStackTraceString(Throwable t) {
        String stackStr = "";
        StringWriter stringWriter = null;
        PrintWriter writer = null;

        try {
            stringWriter = new StringWriter();
            writer = new PrintWriter(stringWriter);
            t.printStackTrace(writer);
            stackStr = stringWriter.toString();
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (stringWriter != null) {
                    stringWriter.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
                // ignore
            }

        }
        return stackStr;
    }

    /**
     * Fills a fresh map with the reporter's common fields and sends each entry as one user-data
     * key/value pair.
     */
    private static void putUserDataFromMap(Application application) {
        if (!initialized) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        PreDownloadReporter.fillCommonFields(map);
        for (String key : map.keySet()) {
            putUserData(application, key, map.get(key));
        }
    }

    /**
     * 初始化Crash Insight SDK
     *
     */

    public static void init(Application application, boolean debug) {
        if (!checkAvailable()) {
            LogUtil.w("MGPA-CSProxy","CrashInsight is not invalid.");
            return;
        }
        try {
            // The host comes from the game.server system property, or a built-in default, with the
            // async report path appended. It is set before initCrashReport runs.
            setServerUrl(System.getProperty("game.server", "https://android.crashsight.qq.com") + "/rqd/pb/async");
            initCrashReport(application, "YOUR_CRASHSIGHT_APP_ID", debug);
            putUserDataFromMap(application);
        } catch (Throwable throwable) {
            LogUtil.d("MGPA-CSProxy", "use CrashInsight error.");
            throwable.printStackTrace();
        }
    }

    /**
     * 记录自定义的KV键值字段
     */
    public static void putUserData(Context context, String key, String value) {
        if (!initialized) {
            return;
        }

        try {
            Reflect.onClass(crashReportClass).call("putUserData", context, key, value);
        } catch (Throwable throwable) {
            LogUtil.d("MGPA-CSProxy", "use CrashInsight putUserData error.");
        }
    }

    public static void initCrashReport(Context context, String appID, boolean debugMode) {
        if (!initialized) {
            return;
        }

        try {
            Reflect.onClass(crashReportClass).call("initCrashReport", context, appID, debugMode);
        } catch (Throwable throwable) {
            LogUtil.d("MGPA-CSProxy", "use CrashInsight initCrashReport error.");
        }
    }

    /**
     * 设置上报服务器地址
     */
    public static void setServerUrl(String url) {
        if (!initialized) {
            return;
        }

        try {
            Reflect.onClass(crashReportClass).call("setServerUrl", url);
        } catch (Throwable throwable) {
            LogUtil.d("MGPA-CSProxy", "use CrashInsight setServerUrl error.");
        }
    }

    /**
     * Resolution is retried on each call until it succeeds. A missing class ends in the catch
     * branch and returns false without setting the flag.
     */
    private static boolean checkAvailable() {
        if (initialized) {
            return true;
        }
        try {
            crashReportClass = Reflect.onClass("com.dravovik.crashsight.crashreport.CrashReport").get();
            if (crashReportClass != null) {
                initialized = true;
                return true;
            } else {
                LogUtil.e("MGPA-CSProxy", "check CrashInsight error, " +
                        "please check the crashinsight version!.");
            }
        } catch (Throwable t) {
            LogUtil.w("MGPA-CSProxy", "check CrashInsight exception, " +
                    "maybe the app haven't intergrated it!.");
        }
        return false;

    }

    public static void postException(Throwable t) {
        if (!initialized) {
            return;
        }

        try {
            // Passes the cause, the localized message and the rendered stack trace of t to the
            // reflected postException. The cause may be null when t has none.
            Reflect.onClass(crashReportClass).call("postException",
                    4, t.getCause(), t.getLocalizedMessage(), getStackTraceString(t));
        } catch (Throwable throwable) {
            LogUtil.d("MGPA-CSProxy", "use CrashInsight postException error.");
        }
    }
}
