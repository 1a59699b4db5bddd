/*
 * Reads a whole file into a byte array, resolving a path that is not an existing file against the
 * app's storage. isInternal selects the internal files directory or the external one under the
 * "itop" subdirectory, and falls back to internal when no external directory is available.
 * readFile returns null when the resolved file does not exist or reading fails, and it logs errors
 * instead of throwing them.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.app.Activity;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MSDKLoginRetUtils {

    private static final String MSDK_SHARE_PREFERENCE_FILE_NAME = "itop";


    public static byte[] readFile(String filepath, boolean isInternal) {
        // The existence check resolves the path once, and the line below resolves it again by the
        // same rules.
        if (isFileExist(filepath, isInternal, false).isEmpty()) {
            return null;
        }
        File file = getAbsoluteFilePath(filepath, isInternal);
        FileInputStream inputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        byte[] data = null; // stays null if reading fails
        try {
            inputStream = new FileInputStream(file);
            arrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int d;
            // read all data
            while ((d = inputStream.read(buffer)) > 0) {
                arrayOutputStream.write(buffer, 0, d);
            }
            data = arrayOutputStream.toByteArray();
        } catch (Exception e) {
            MSDKLog.e("", ("read file with error: " + e.getMessage()));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MSDKLog.e("", ("read file with close error: " + e.getMessage()));
                }
            }
            if (arrayOutputStream != null) {
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {
                    MSDKLog.e("", ("read file with close error: " + e.getMessage()));
                }
            }
        }
        return data;
    }

    /**
     * Returns the resolved absolute path, or an empty string when the file is absent; with
     * isCreate true a missing file is created first, but readFile passes false and so never
     * creates one.
     */
    private static String isFileExist(String path, boolean isInternal, boolean isCreate) {
        String filePath = "";
        try {
            File file = getAbsoluteFilePath(path, isInternal);
            if (file.exists() || (isCreate && file.createNewFile())) {
                filePath = file.getAbsolutePath();
            }
        } catch (IOException e) {
            MSDKLog.e("", e.getMessage());
        }
        return filePath;
    }

    private static File getAbsoluteFilePath(String path, boolean isInternal) {
        File file = new File(path);
        // Any path that is not an existing regular file, absolute or relative, is joined under the
        // MSDK directory, so "cfg/a.dat" becomes <filesDir>/cfg/a.dat.
        if (!file.isFile()) {
            file = new File(filePathForMSDK(isInternal) + File.separator + path);
        }
        return file;
    }

    private static String filePathForMSDK(boolean isInternal) {
        // A current activity from MSDKPlatform is needed to reach the storage directories.
        Activity activityCur = MSDKPlatform.getActivityCur();
        File filesDir;
        if (isInternal) {
            filesDir = activityCur.getFilesDir();
        } else {
            filesDir = activityCur.getExternalFilesDir(MSDK_SHARE_PREFERENCE_FILE_NAME);
            if (filesDir == null) {
                filesDir = activityCur.getFilesDir();
            }
        }
        return filesDir.toString();
    }

}
