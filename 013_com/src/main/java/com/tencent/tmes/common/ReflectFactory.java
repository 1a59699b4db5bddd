package com.tencent.tmes.common;

import com.tencent.tme.log.TMELog;

/**
 * Makes the runtime's HTTP client by name, so the network layer does not import it.
 */
public class ReflectFactory {
    private static final String HTTP_CLIENT = "com.tencent.tmes.TMESHttpClient";

    /** A new client, or null when it can't be made. */
    public static ITMESHttpClient getHttpClient() {
        try {
            // The class needs a no-arg constructor. Throwable is caught, so a missing class or a
            // failing constructor gives null.
            return (ITMESHttpClient) Class.forName(HTTP_CLIENT).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            TMELog.e("ReflectFactory", "getHttpClient failed : " + e);
            return null;
        }
    }
}
