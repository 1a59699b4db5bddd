package com.tencent.tme.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of text and files, as lower-case hex.
 */
public class MD5 {

    /**
     * Returns the 16 raw bytes; bufferToString turns them into 32 hex chars.
     */
    public static byte[] digest(File file) throws IOException {
        MessageDigest md = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KiB chunks and stops at the first read that returns 0 or -1.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        }
        return md.digest();
    }

    public static String bufferToString(byte[] bytes) {
        return HexStringUtil.bytesToHexString(bytes);
    }

    public static String getMd5HexStr(String text) {
        return bufferToString(newDigest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static MessageDigest newDigest() {
        try {
            // The Java platform must provide MD5, so the catch is not expected to run.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
