package com.tencent.tme.tools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the runtime.
 */
public class FileUtils {

    /** The file's text (UTF-8); "" when it can't be read. */
    public static String ReadTxtFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any I/O failure, a missing file included, looks the same as an empty file.
            return "";
        }
    }

    /** Creates the file and its missing folders; false if it already exists. */
    public static boolean createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; createNewFile throws if the folder is still
            // missing.
            parent.mkdirs();
        }
        return file.createNewFile();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
