package com.tencent.gcloud.apm.constants;

/**
 * Built-in Config Data.
 */
public class APMConstant {

    /**
     * 配置名称
     */
    public static final String APM_CFG_NAME = "apm_cfg";
    /**
     * AppVersion值域
     */
    public static final String APM_CFG_APPVERSION = "APP_VERSION";
}
