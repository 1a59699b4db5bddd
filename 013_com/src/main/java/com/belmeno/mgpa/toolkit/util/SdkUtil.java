package com.belmeno.mgpa.toolkit.util;

import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;


public class SdkUtil {
    public static String getPreDownloadDir() {
        return PreDownloadFiles.getPreDownloadDir();
    }

    public static String getCacheDir() {
        return PreDownloadFiles.getBaseDir();
    }

    /** The SDK server; read by name from PreDownloadFiles through DomainProvider. */
    public static String getDomain() {
        // Empty when the game.server system property is not set.
        return System.getProperty("game.server", "");
    }
}
