/*
 * normalizeNetType asks the native layer for the IP stack and maps anything outside 1 to 3 to 0.
 * isValidNetType accepts 0 to 3.
 */
package com.tencent.gcloud.httpdns;

public final class NetTypeUtil {
    public static int normalizeNetType(int netType) {
        int stack = HttpDnsNative.getNetworkStack(netType);
        if (stack == 1 ||
                stack == 2 ||
                stack == 3) {
            return stack;
        }
        return 0;
    }

    public static boolean isValidNetType(int netType) {
        return netType >= 0 && netType <= 3;
    }
}
