/*
 * Holds shared string constants: an uppercase prefix, hidden directory names for cloud,
 * pre-download and SPA files, and key names built from that prefix.
 */
package com.belmeno.mgpa.base;

public class TgpaConstants {

    /**
     * Uppercasing "tgpa" yields "TGPA", so CLOUD_URL_KEY becomes "TGPA_CLOUD_URL" and DOMAIN_KEY
     * becomes "TGPA.Domain".
     */
    public final static String PREFIX = "tgpa".toUpperCase();
    public static final String TAG_PREFIX = TgpaConstants.PREFIX;//TGPA

    /*Cloud文件目录变量名*/
    public static String CLOUD_DIR_NAME = ".tgpacloud";
    public static String PRE_DOWNLOAD_DIR_NAME = ".tgpapdcloud";

    // Special SPA folder
    public static String SPA_DIR_NAME = ".tgpaspa";

    /* CloudUrl的Key */
    public final static String CLOUD_URL_KEY = TgpaConstants.PREFIX + "_CLOUD_URL";

    public final static String DOMAIN_KEY = TgpaConstants.PREFIX + ".Domain";
}
