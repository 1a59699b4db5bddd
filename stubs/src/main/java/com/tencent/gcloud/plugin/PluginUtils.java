package com.tencent.gcloud.plugin;

/**
 * Stand-in for the GCloud plugin loader: loads a plugin's native library by name. (Under
 * Robolectric this package is instrumented, so System.loadLibrary is a no-op here.)
 */
public class PluginUtils {
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
