package com.syrotro.gcloud.msdk.popup.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Whole-file reads and writes for the popup files. */
public class FileUtils {

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] read(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // Sized from the file length; read may return fewer bytes than asked, so the loop
            // fills the array in steps.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            MSDKPopupLog.e("read " + file + " failed: " + e);
            return null;
        }
    }

    /** Writes data as the whole file, making its folder; false on failure. */
    public static boolean write(String path, byte[] data) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are made first; if that fails, the write is not tried.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Any earlier file is truncated, so new content replaces the old.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            MSDKPopupLog.e("write " + path + " failed: " + e);
            return false;
        }
    }
}
