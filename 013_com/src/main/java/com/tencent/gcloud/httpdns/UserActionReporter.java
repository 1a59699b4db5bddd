/*
 * Sends an event to a UserAction class found by reflection, and returns false when that class is
 * not present. The method is looked up on first use and kept in a static field.
 */
package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.lang.reflect.Method;
import java.util.Map;

final class UserActionReporter {
    private static Class userActionClass;

    private static Method onUserActionMethod;

    static {
        try {
            // Looked up once when the class loads. If it is missing, every call returns false
            // without trying.
            userActionClass = Class.forName("com.tencent.beacon.event.UserAction");
        } catch (Exception ignored) {
            DnsLog.d("Can not find UserAction class");
            userActionClass = null;
        }
    }

    public static boolean onUserAction(String eventCode, boolean isProxy, long startTime,
                                       long elapsedTime, Map<String, String> map, boolean flush) {
        if (userActionClass == null) {
            return false;
        }
        try {
            // The first attempt uses the seven-argument form, passing true as the extra last
            // argument.
            if (onUserActionMethod == null) {
                Class klazz = userActionClass;

                onUserActionMethod = klazz.getMethod("onUserAction",
                        String.class, boolean.class, long.class,
                        long.class, Map.class, boolean.class, boolean.class
                );
            }
            return (boolean) onUserActionMethod.invoke(null, eventCode,
                    isProxy, startTime, elapsedTime, map, flush, true
            );
        } catch (Exception ignored) {
        }
        // Second attempt uses the six-argument form, and a failure here is logged.
        try {
            if (onUserActionMethod == null) {
                Class klazz = userActionClass;

                onUserActionMethod = klazz.getMethod("onUserAction",
                        String.class, boolean.class, long.class,
                        long.class, Map.class, boolean.class
                );
            }
            return (boolean) onUserActionMethod.invoke(null, eventCode,
                    isProxy, startTime, elapsedTime, map, flush
            );
        } catch (Exception e) {
            DnsLog.w(e, "Call UserAction.onUserAction() failed");
        }
        return false;
    }
}
