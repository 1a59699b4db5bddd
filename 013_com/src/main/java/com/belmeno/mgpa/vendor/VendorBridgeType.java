package com.belmeno.mgpa.vendor;

public enum VendorBridgeType {
    NONE("none"),
    STANDARD_BINDER_V1("standard_binder_v1"),
    STANDARD_BINDER_V2("standard_binder_v2"),
    TGPABINDER_COMMON("tgpabinder_common"),
    TGPABINDER_INTERNATIONAL("tgpabinder_international"),
    SOCKET("socket"),
    KOGSOCKET("kogsocket"),
    VIVO_SOCKET("vivo_socket"),
    HUAWEI("huawei"),
    KOGHUAWEI("koghuawei"),
    OPPO("oppo"),
    XIAOMI("xiaomi"),
    SAMSUNG_COMMON("samsung_common"),
    SAMSUNG_INTERNATIONAL("samsung_international");

    private final String name;

    VendorBridgeType(String name) {
        this.name = name;
    }

    /**
     * The lowercase text form, such as "vivo_socket"; the enum's own name() still returns
     * "VIVO_SOCKET".
     */
    public String getName() {
        return name;
    }
}
