package com.tencent.tmes.tkuikly.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class KByteConvert {

    /** Why the last unzip failed. */
    public static String decompressZipErrorMsg = "";

    /** Unpacks the zip into the folder. */
    public static boolean decompressZip(File zipFile, File unzipDir) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            String root = unzipDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(unzipDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (IOException e) {
            decompressZipErrorMsg = e.toString();
            return false;
        }
    }
}
