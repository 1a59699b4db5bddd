/*
 * Lists the status codes the vendor bridges report, each tied to a fixed int: -1 for failure, 0
 * for success, and the vendor-specific codes grouped in bands by name prefix (351, 451–460, 501,
 * 601–607, 701, 801–803).
 */
package com.belmeno.mgpa.vendor;

public enum VendorErrCode {
    FAILED(-1),
    SUCCESS(0),
    VIVO_LOCAL_SOCKET_NOT_AVAILABLE(351),
    SAMSUNG_GAME_SERVICE_HELPER_IS_NULL(451),
    SAMSUNG_GAME_SERVICE_HELPER_INIT_FAILED(452),
    SAMSUNG_GAME_SERVICE_HELPER_REGISTERED_FAILED(453),
    SAMSUNG_GAME_SERVICE_HELPER_UN_BIND_SUCC(454),
    SAMSUNG_GAME_SERVICE_HELPER_INIT_EXCEPTION(455),
    SAMSUNG_SPA_NOT_SUPPORT(460),
    HUAWEI_GAMEKIT_NOT_SUPPORT(501),
    XIAOMI_MOBILE_NOT_SUPPORT_SDK(601),
    XIAOMI_MOBILE_REGISTER_FAILED(602),
    XIAOMI_MOBILE_UNREGISTER_FAILED(603),
    XIAOMI_MOBILE_NOTIFY_GAME_SECENE_FAILED(604),
    XIAOMI_MOBILE_GET_DEVICE_ID_PERMISSION_ERROR(605),
    XIAOMI_MOBILE_GET_DEVICE_ID_EXCEPTION(606),
    XIAOMI_MOBILE_GET_DEVICE_ID_NO_SUPPORT(607),
    OPPO_MOBILE_NOT_SUPPORT_SDK(701),
    TGPA_BINDER_NOT_SUPPORT(801),
    TGPA_BINDER_REGISTER_FAILED(802),
    TGPA_BINDER_AUTH_FAILED(803);

    private final int code;

    VendorErrCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Gives the code as decimal text, for example "-1" for FAILED, for callers that pass codes as
     * strings.
     */
    public String getStringCode() {
        return String.valueOf(code);
    }
};
