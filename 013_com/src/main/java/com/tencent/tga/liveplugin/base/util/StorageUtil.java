package com.tencent.tga.liveplugin.base.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the live plug-in's logs and their zips, under the app's files folder.
 */
public class StorageUtil {

    public static String getPluginLogPath(Context context) {
        return dir(context, "tga/log");
    }

    public static String getLogZipPath(Context context) {
        return dir(context, "tga/logzip");
    }

    private static String dir(Context context, String sub) {
        File dir = new File(context.getFilesDir(), sub);
        // The result is ignored; the path is returned even if the folder could not be made.
        dir.mkdirs();
        // The path ends with a separator so callers can append a file name directly, e.g.
        // ".../files/tga/log/".
        return dir.getAbsolutePath() + File.separator;
    }
}
