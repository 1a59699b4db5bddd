/*
 * Holds the SDK name in upper case, used as the pre-download storage folder name.
 */
package com.belmeno.mgpa.bgdownload.common;

public class SdkConstants {
    public static final String SDK_NAME = "tgpa".toUpperCase();
}
