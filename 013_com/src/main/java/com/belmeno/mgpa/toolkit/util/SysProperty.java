package com.belmeno.mgpa.toolkit.util;

public class SysProperty {
    public static String getProp(String key) {
        return getProp(key, "");
    }

    public static String getProp(String key, String defValue) {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection; any
            // failure returns defValue.
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }
}
