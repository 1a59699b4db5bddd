package com.tencent.gcloud.httpdns.base.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the HTTP DNS native library (libHttpDnsCore): keeps the DNS key, encrypts and
 * decrypts DNS payloads with it (DES; enc 1 encrypts, 0 decrypts; null without a key or on a bad
 * payload), and tells the network stack of this machine (1 IPv4, 2 IPv6, 3 both).
 */
@Implements(Jni.class)
public class ShadowJni {
    private static String dnsKey = "";

    @Implementation
    protected static int getNetworkStack(int networkType) {
        int stack = 0;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp()) {
                    continue;
                }
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (a instanceof Inet4Address) {
                        stack |= 1;
                    } else if (a instanceof Inet6Address && !a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                        stack |= 2;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return stack;
    }

    @Implementation
    protected static byte[] dnsCrypt(byte[] data, int enc) {
        if (dnsKey.isEmpty() || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(enc == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(dnsKey.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static void setDnsKey(String key) {
        dnsKey = key == null ? "" : key;
    }

    @Implementation
    protected static String getDnsKey() {
        return dnsKey;
    }

    @Resetter
    public static void reset() {
        dnsKey = "";
    }
}
