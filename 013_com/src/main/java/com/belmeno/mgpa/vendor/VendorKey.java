package com.belmeno.mgpa.vendor;

/**
 * Values a vendor sends to the game, under a number and the name the vendor's JSON uses. Blocked
 * keys are kept by the SDK and not passed on to the app.
 */
public enum VendorKey {
    UNKNOWN(-1, "unknown", true),
    TEMPERATURE_LEVEL(1, "temperature_level", false),
    FREQUENCY_LEVEL(2, "frequency_level", false),
    FREQUENCY_SIGNAL(3, "frequency_signal", false),
    STRATEGY_SUPPORT(4, "strategy_support", false),
    SCENE_SUPPORT(5, "scene_support", true),
    UNIQUE_ID(6, "unique_id", true),
    ROAM_STATUS(7, "roam_status", false),
    DUAL_WIFI_STATUS(8, "dual_wifi_status", false),
    QOE_STATUS(9, "qoe_status", false);

    private final int key;
    private final String keyStr;
    private final boolean block;

    VendorKey(int key, String keyStr, boolean block) {
        this.key = key;
        this.keyStr = keyStr;
        this.block = block;
    }

    /** By name or by number as text; UNKNOWN when neither matches. */
    public static VendorKey getVendorKey(String key) {
        for (VendorKey vendorKey : values()) {
            // UNKNOWN is skipped, so it is only ever the fallback. A name or its number both
            // match: "frequency_level" and "2" give FREQUENCY_LEVEL, while null gives UNKNOWN.
            if (vendorKey != UNKNOWN && (vendorKey.keyStr.equals(key) || String.valueOf(vendorKey.key).equals(key))) {
                return vendorKey;
            }
        }
        return UNKNOWN;
    }

    public int getKey() {
        return key;
    }

    public String getKeyStr() {
        return keyStr;
    }

    /**
     * True for UNKNOWN, SCENE_SUPPORT and UNIQUE_ID.
     */
    public boolean block() {
        return block;
    }
}
