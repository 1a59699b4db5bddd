package com.tencent.gcloud.apm.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File checks: a flag file on external storage that switches debug behaviour, and files in the
 * app's private files folder.
 */
public final class FileUtil {

    public static boolean CheckDebugFile(String name) {
        try {
            return new File(Environment.getExternalStorageDirectory(), name).exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkFileExists(Context context, String fileName) {
        return context.getFileStreamPath(fileName).exists();
    }
}
