package com.belmeno.mgpa.toolkit.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FileUtil {
    public static boolean checkFileExsits(String path) {
        // Only regular files count, so a directory path gives false, as does null.
        return path != null && new File(path).isFile();
    }

    public static boolean isFileExsits(String path) {
        return checkFileExsits(path);
    }

    public static boolean isFileExsits(File file) {
        return file != null && file.isFile();
    }

    public static boolean createOrExistsDir(File dir) {
        // An existing non-directory at this path gives false rather than being replaced.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createFile(String path) {
        try {
            File file = new File(path);
            // The result is ignored. A failed mkdir shows up as an IOException from createNewFile,
            // which returns false.
            createOrExistsDir(file.getParentFile());
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Deletes only files and empty folders, so a folder with contents gives false.
        return path != null && new File(path).delete();
    }

    /** Size of a file, or of everything under a folder; 0 when missing. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            // Recurses into folders, and an unreadable folder adds 0.
            for (File child : children) size += getFileSize(child);
        }
        return size;
    }

    public static String getExFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the length read up front, so a file that grows meanwhile is
            // cut at that size. A file over 2 GB overflows the int cast.
            byte[] buf = new byte[(int) new File(path).length()];
            int off = 0;
            while (off < buf.length) {
                int n = in.read(buf, off, buf.length - off);
                if (n < 0) break;
                off += n;
            }
            // Only the bytes actually read are decoded, so a file that shrank gives shorter text.
            return new String(buf, 0, off, StandardCharsets.UTF_8);
        }
    }

    /** Null when the file can't be read. */
    public static String getStringFromFile(String path) {
        try {
            return readFile(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveFile(String path, String content) {
        // The result is unchecked. A failure here shows up as the stream's IOException, which
        // returns false. A null content throws.
        createFile(path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    public static String calcMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros and gives 32 hex characters. For example, byte 0x0a becomes
            // "0a".
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
