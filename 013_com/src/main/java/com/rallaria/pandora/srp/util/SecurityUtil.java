package com.rallaria.pandora.srp.util;

import java.security.MessageDigest;

public class SecurityUtil {

    /** The MD5 digest of the data as lower-case hex, the fingerprint the recorder reports. */
    public static String encrypt(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // b & 0xff gives 0..255, so every byte prints as two digits; 16 bytes make 32
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
