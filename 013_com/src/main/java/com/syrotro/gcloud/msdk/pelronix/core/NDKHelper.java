/*
 * Loads the native core library by name and holds a readiness flag that setReady raises. Loading
 * first tries a plugin loader class looked up by reflection and falls back to System.loadLibrary
 * when that lookup or call throws.
 */
package com.syrotro.gcloud.msdk.pelronix.core;

import java.lang.reflect.Method;

public class NDKHelper {
    /**
     * Read and written only in methods synchronized on the class, so threads see a consistent
     * value.
     */
    private static boolean cppReady = false;

    public synchronized static void setReady() {
        cppReady = true;
    }

    public synchronized static boolean isCppReady() {
        return cppReady;
    }

    public static void loadSO() {
        synchronized (NDKHelper.class) {
            loadPluginByReflection("MSDKPIXCore");
        }
    }

    private static void loadPluginByReflection(String name) {
        try {
            Class pluginUtilsClass = Class.forName("com.tencent.gcloud.plugin.PluginUtils");
            Method loadMethod = pluginUtilsClass.getDeclaredMethod("loadLibrary", String.class);
            // The method is invoked with the class object as the receiver, which reflection
            // ignores for a static method.
            loadMethod.invoke(pluginUtilsClass, name);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Only Exception is caught here, so an UnsatisfiedLinkError, which is an Error,
                // reaches the caller.
                System.loadLibrary(name);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
}
