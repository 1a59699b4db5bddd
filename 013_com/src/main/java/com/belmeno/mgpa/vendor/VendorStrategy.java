/*
 * Maps the numeric strategy ids found in vendor data to named constants, with NOT_FOUND for
 * anything that does not match.
 */
package com.belmeno.mgpa.vendor;

public enum VendorStrategy {
    NOT_FOUND(-1),
    THERMAL_STATUS(1),
    SCENE_GUARANTEE(2),
    BIG_CORE_AFFINITY(3),
    LITTLE_CORE_AFFINITY(4),
    GAME_LOAD_NOTIFY(5),
    NET_OPTIMIZE(6),
    SSP_AI(7),
    TOUCH_EVENT_MARK(8),
    LOCAL_WIFI_OPTIMIZE(10),
    NET_UPLINK_OPTIMIZE(11),
    NET_SMART_SELECTION(12),
    DUAL_WIFI(13),
    QOE_INFO(14);

    private final int strategy;

    VendorStrategy(int strategy) {
        this.strategy = strategy;
    }

    /**
     * Scans values() in order. An id with no constant, such as 9 in the gap between 8 and 10,
     * returns NOT_FOUND, and -1 also yields NOT_FOUND because that is its own id.
     */
    public static VendorStrategy getStrategy(int strategy) {
        for (VendorStrategy vendorStrategy : VendorStrategy.values()) {
            if(vendorStrategy.getStrategy() == strategy) return vendorStrategy;
        }
        return NOT_FOUND;
    }

    /**
     * Any parse failure, including null, blank or padded text like " 3", yields NOT_FOUND; "12"
     * gives NET_SMART_SELECTION.
     */
    public static VendorStrategy getStrategy(String strategy) {
        try {
            int strategyTag = Integer.parseInt(strategy);
            return getStrategy(strategyTag);
        } catch (Exception e) {
            return NOT_FOUND;
        }
    }

    public int getStrategy() {
        return strategy;
    }
};
