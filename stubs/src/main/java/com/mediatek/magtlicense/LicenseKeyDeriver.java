package com.mediatek.magtlicense;

/**
 * Stand-in for MediaTek's licence key derivation. It makes no key: the result is empty, so a
 * licence can never be opened with it.
 */
public final class LicenseKeyDeriver {

    public static byte[] deriveKey(int deviceId) {
        return new byte[0];
    }
}
