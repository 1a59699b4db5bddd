/*
 * Routes crash-reporting calls to a plugin object chosen by name and created by reflection. On the
 * first use of a name, getCrashInstance builds the class and stores it in a static map, and every
 * public method reuses that same instance afterward. Each public method looks the plugin up on the
 * calling thread, then wraps the actual call in a Runnable passed to ThreadUtils.runOnMainThread.
 * Lookup or creation failures are thrown to the caller before any Runnable is handed over.
 */
package com.syrotro.gcloud.msdk.api.crash;

import com.syrotro.gcloud.msdk.core.crash.CrashInterface;
import com.syrotro.gcloud.msdk.tools.ThreadUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class MSDKPluginCrash {
    /**
     * Shared by all the static methods and keyed by plugin name; entries are added on first use
     * and never removed.
     */
    private static HashMap<String, CrashInterface> crashPlugins = new HashMap<String, CrashInterface>();

    /**
     * 通过类名，反射创建对象
     */
    private static Object newInstance(String className) throws Exception {
        // Class.forName throws ClassNotFoundException for an unknown name, and getConstructor
        // throws NoSuchMethodException if there is no public no-arg constructor.
        Class<?> objectClass = Class.forName(className);
        Constructor<?> cons = objectClass.getConstructor();
        return cons.newInstance();
    }

    /**
     * 获取插件实例，不存在时创建并缓存
     */
    private static Object getCrashInstance(String pluginName) throws Exception {
        CrashInterface crashInterface = crashPlugins.get(pluginName);
        if (crashInterface == null) {
            // Plugin "X" maps to class com.syrotro.gcloud.msdk.pelronix.crash.XCrash, which must have a
            // public no-arg constructor and implement CrashInterface.
            String className = String.format("com.syrotro.gcloud.msdk.pelronix.crash.%sCrash", pluginName);
            // A class that does not implement CrashInterface fails this cast with
            // ClassCastException; nothing is cached on any failure, so the next call tries again.
            crashInterface = (CrashInterface) newInstance(className);
            crashPlugins.put(pluginName, crashInterface);
        }
        return crashInterface;
    }

    public static void init(String pluginName) throws Exception {
        // Locals are final because the anonymous Runnable captures them.
        final CrashInterface crashInterface = (CrashInterface) getCrashInstance(pluginName);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                crashInterface.init();
            }
        });
    }

    public static void logInfo(String pluginName, final int level, final String tag, final String log)
            throws Exception {
        final CrashInterface crashInterface = (CrashInterface) getCrashInstance(pluginName);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                crashInterface.logInfo(level, tag, log);
            }
        });
    }

    public static void setUserValue(String pluginName, final String key, final String value)
            throws Exception {
        final CrashInterface crashInterface = (CrashInterface) getCrashInstance(pluginName);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                crashInterface.setUserValue(key, value);
            }
        });
    }

    public static void setUserId(String pluginName, final String userId) throws Exception {
        final CrashInterface crashInterface = (CrashInterface) getCrashInstance(pluginName);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                crashInterface.setUserId(userId);
            }
        });
    }

    /**
     * extInfo is passed by reference into the Runnable, so changes the caller makes before it runs
     * are seen by the plugin.
     */
    public static void reportException(String pluginName, final int type, final String exceptionName, final String exceptionMsg,
                                       final String exceptionStack, final HashMap<String, String> extInfo) throws Exception {
        final CrashInterface crashInterface = (CrashInterface) getCrashInstance(pluginName);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                crashInterface.reportException(type, exceptionName, exceptionMsg, exceptionStack, extInfo);
            }
        });
    }
}
