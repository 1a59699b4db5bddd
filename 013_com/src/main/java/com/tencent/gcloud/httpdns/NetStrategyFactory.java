/*
 * Maps stack 1 to WifiEthStrategy, and every other value, including 0, to WifiMobileStrategy.
 */
package com.tencent.gcloud.httpdns;

public class NetStrategyFactory {
    public static NetworkBinding create(int stack) {
        switch (stack) {
            case 1:
                return new WifiEthStrategy();
            case 0:
            default:
                return new WifiMobileStrategy();
        }
    }
}
