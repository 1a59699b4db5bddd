package com.belmeno.mgpa.toolkit.util;

public class RefInvokeUtil {
    /** Calls a static no-argument method by name; null on any failure. */
    public static Object invokeStaticMethod(String className, String methodName) {
        try {
            // Only public methods are found. null also comes back when the method returns nothing
            // or returns null.
            return Class.forName(className).getMethod(methodName).invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
