package com.tencent.tme.net.encrypt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the long connection's native encryption library (libTmesEncrypt): AES-128
 * (ECB, PKCS#5 padding) under the key's first 16 bytes, zero-padded. The first argument is the
 * key, the second the data; the result is the length written, or -1 when the data does not
 * decrypt. The live-server stand-in uses the same {@link #crypt}.
 */
@Implements(MinaNetworkEngine.class)
public class ShadowMinaNetworkEngine {

    @Implementation
    protected int native_encrypt(byte[] key, byte[] data, byte[] out) {
        return copy(crypt(Cipher.ENCRYPT_MODE, key, data), out);
    }

    @Implementation
    protected int native_decrypt(byte[] key, byte[] data, byte[] out) {
        return copy(crypt(Cipher.DECRYPT_MODE, key, data), out);
    }

    /** Encrypts or decrypts; null when the data does not decrypt under the key. */
    public static byte[] crypt(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static int copy(byte[] result, byte[] out) {
        if (result == null || result.length > out.length) {
            return -1;
        }
        System.arraycopy(result, 0, out, 0, result.length);
        return result.length;
    }
}
