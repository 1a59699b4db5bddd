package com.tencent.tme.tools;

/**
 * Bytes as lower-case hex text; null or empty gives "".
 */
public class HexStringUtil {
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Always two digits per byte, for example 0x0A gives "0a"; the mask maps each byte
                // to 0..255.
                sb.append(String.format("%02x", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
