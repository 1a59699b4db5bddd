package com.tencent.tme.https.configs;

import com.tencent.tme.tools.HexStringUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of text (UTF-8), as lower-case hex.
 */
public class SHA256Util {
    /**
     * The Java platform must provide SHA-256, so the catch is not expected to run. A null text
     * throws.
     */
    public static String getSHA256(String text) {
        try {
            return HexStringUtil.bytesToHexString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
