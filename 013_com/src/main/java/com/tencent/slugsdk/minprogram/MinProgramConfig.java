/*
 * Shared settings for the mini program runtime as static members: fixed limits and view ids, the
 * names of the local config file and zip, four service endpoints, and three mutable strings.
 */
package com.tencent.slugsdk.minprogram;

/**
 * 功能：小程序运行时的配置信息
 */
public class MinProgramConfig {

    private static final String TAG = "MinProgramConfig";

    public static final boolean TEST_MODE = false;

    public static final int MAXCOUNT_PAGE=10;

    public static final int ID_MINIPROGRAM_WRAP= 2;

    public static final int ID_FRAGMENT_WRAP= 3;

    public static final String LOCALMINIPROGRAMCONFIG_NAME = "miniprogram.json";

    public static final String LOCALMINIPROGRAM_ZIP = "miniprogramZip";

    public static final String CODE_URL = "https://miniapp.example/mini_program/api/v1/code";

    public static final String PACKAGE_URL = "https://miniapp.example/mini_program/api/v1/package";

    public static final String GETUSERINFO_URL = "https://miniapp.example/mini_program/api/v1/user_info";

    public static final String REPORT_URL = "https://miniapp.example/mini_program/api/v1/report";

    /**
     * These three start as null; being static and not final, they are shared by all code in the
     * process and can be reassigned at any time.
     */
    public static String localminiprogramDir;

    public static String openPageInitParams;

    public static String msdkLoginInfo;

}
