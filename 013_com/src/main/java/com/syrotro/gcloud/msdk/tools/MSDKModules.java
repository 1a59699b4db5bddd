package com.syrotro.gcloud.msdk.tools;

import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

import java.util.HashMap;

/** Finds channel classes by name and keeps one instance of each. */
public class MSDKModules {
    private static final MSDKModules instance = new MSDKModules();
    private final HashMap<String, Object> channelInstances = new HashMap<>();

    public static MSDKModules getInstance() {
        return instance;
    }

    /**
     * The instance of the named class, built with its no-argument constructor on first use; null
     * when there is no such class or it is not of the wanted type.
     */
    public synchronized <T> T getChannelInstance(Class<T> type, String className) {
        Object channel = channelInstances.get(className);
        if (channel == null) {
            try {
                channel = Class.forName(className).getConstructor().newInstance();
            } catch (Exception e) {
                MSDKLog.d("", "no channel class " + className + " : " + e);
                return null;
            }
            if (!type.isInstance(channel)) {
                MSDKLog.e("", className + " is not a " + type.getName());
                return null;
            }
            channelInstances.put(className, channel);
        }
        return type.cast(channel);
    }
}
