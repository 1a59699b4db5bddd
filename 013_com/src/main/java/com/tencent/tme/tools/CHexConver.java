package com.tencent.tme.tools;

/**
 * Bytes as upper-case hex text for the logs, one space after each byte.
 */
public class CHexConver {
    public static String byte2HexStr(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte value : b) {
            // For example, {0x0A, 0xFF} gives "0A FF": trim drops the last space, and an empty
            // array gives "".
            sb.append(String.format("%02X ", value & 0xFF));
        }
        return sb.toString().trim();
    }
}
