package com.tencent.pandora.livepusher;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** Copies src to dest; false when either cannot be opened or the copy fails. */
    public static boolean copyFile(String src, String dest) {
        // Both streams close even on failure; dest is created or truncated before reading, so a
        // failed copy can leave part of the file.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
