package com.belmeno.tgpatask.transceivertool.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtil {
    public static boolean isIPv4(String ip) {
        // The whole string must be four dot-separated groups of one to three digits. A null input
        // gives false.
        return ip != null && ip.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }

    /** The first non-loopback IPv4 address of this device, or "". */
    public static String getInnerIPAddress() {
        try {
            // Interfaces and addresses are taken in the order the system lists them. Any exception
            // falls through to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /** Hex text ("0a1b...") to bytes; an odd last digit is dropped. */
    public static byte[] generateBytesFromString(String hex) {
        // For example, "0a1bf" gives 2 bytes, 0x0A and 0x1B. A null input throws.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed in base 16, and a non-hex pair throws NumberFormatException.
            // Values 128 to 255 become negative bytes; for example, "ff" gives -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
