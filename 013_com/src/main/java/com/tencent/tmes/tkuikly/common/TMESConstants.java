/*
 * Process-wide static settings with default values; every field is non-final, so other code can
 * overwrite it at runtime.
 */
package com.tencent.tmes.tkuikly.common;

public class TMESConstants {

    public static String SCHEMA_HOST = "";

    public static boolean notchAdapterSwitch = false;

    public static String ASSETS_JALDEREL_BUNDLE_MD5 = ""; // 本地assets jalderelBundle 的md5

    public static int androidSDKVersion = 0;

    public static String jalderelAssetsPath;

    public static String hostServicePackage = "com.tencent.tmes.tkuikly.host.TMESKHostServices";
}
