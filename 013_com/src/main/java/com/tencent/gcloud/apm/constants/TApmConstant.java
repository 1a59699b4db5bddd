/*
 * Shared constants: the native library name, preference names and keys, integer result codes, and
 * the engine type list.
 */
package com.tencent.gcloud.apm.constants;

/**
 * Built-in Config Data.
 */
public class TApmConstant {

    /**
     * APM so库名称
     */
    public static final String  TApm_SO_NAME = "apm";
    /**
     * SP中存储数据的名称
     */
    public static final String TRI_CFG_NAME = "tri_cfg";

    /**
     * TriUuid的SharePreference Key
     */
    public static final String TRI_UUID = "tri_uuid";

    /**
     * TriUuidLow的SharePreference Key
     */
    public static final String TRI_UUID_LOW = "tri_uuid_low";
    /**
     * TriUuidHigh的SharePreference Key
     */
    public static final String TRI_UUID_HIGH = "tri_uuid_high";

    /**
     * TriLinkedUuid的SharePreference Key
     */
    public static final String TRI_UUID_LINKED = "tri_linked_uuid";

    /**
     * TriUuidStr 的 SharePreference Key
     */
    public static final String TRI_UUID_STR = "tri_uuid_str";

    /**
     * bugly 配置key
     */
    public static final String BUGLU_KEY = "YOUR_BUGLY_APP_ID";

    /**
     * bugly sdk info
     */
    public static final String BUGLY_SDK_INFO = "BuglySdkInfos";

    /**
     * Its value differs from TRI_CFG_NAME, so when it is used as a preference file name it
     * addresses a separate store.
     */
    public static final String TRI_GEM_CONTROL_LOCAL_SP_NAME = "tri_gem_control_sp";

    /**
     * TApm出现重复初始化。
     */
    public static final int DUPLICATE_INIT = 10001;

    /**
     * These codes continue the series begun by DUPLICATE_INIT; each must stay distinct so a caller
     * can tell the cases apart.
     */
    public static final int CONTEXT_IS_NULL = 10002;

    public static final int DISABLED_BY_CC = 10003;

    public static final int EXCEPTION_OCCUR = 10004;

    /**
     * Four engine kinds; none is listed first, which gives it ordinal 0.
     */
    public enum  EngineType {
        none,
        Unity,
        UnReal,
        Cocos2dx;
    }

}
