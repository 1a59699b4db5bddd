/*
 * Process-wide holder of session state: authorization and compression flags, the token and its
 * expiry, and the auth and decrypt keys. Its getters return fallback byte arrays when the fields
 * are unset, so callers get bytes instead of a null or empty field.
 */
package com.tencent.tme.biz.network.model;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.log.TMELog;

import java.io.UnsupportedEncodingException;

public class Sessions {
    private static String TAG = "Session";
    /**
     * Created lazily by getInstance and cleared by release.
     */
    private static Sessions _instance;
    public boolean authorized = false;
    public boolean isZipCompress = false;
    public boolean connected;

    public byte[] tmeLToken;
    public int tokenExpires;

    public byte[] authKey;
    public byte[] decryptKey;

    private Sessions() {
    }

    public static Sessions getInstance() {
        if (_instance == null) {
            _instance = new Sessions();
        }
        return _instance;
    }

    /**
     * Only drops the shared reference. The next getInstance builds a fresh object with default
     * fields, while holders of the old object keep its values.
     */
    public void release() {
        _instance = null;
    }

    /**
     * Returns the stored token when it has bytes, otherwise the UTF-8 bytes of a fixed literal.
     * LongConnectProxy reads the field directly and so bypasses this fallback.
     */
    public byte[] getTmeLToken() {
        if (tmeLToken == null || tmeLToken.length == 0) {
            try {
                return "access_token".getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return tmeLToken;
    }

    /**
     * Reads the decrypt key from the shared instance and logs its length, logging 0 when it is
     * null.
     */
    public static byte[] getDecryptKey(int mDecryptType, int mDecryptIndex) {
        byte[] mDecryptKey = getInstance().getDecryptKey();
        TMELog.d(TAG, "2 getDecryptKey length : " + (mDecryptKey == null ? 0 : mDecryptKey.length));
        return mDecryptKey;
    }

    public byte[] getDecryptKey() {
        if (decryptKey == null || decryptKey.length == 0) {
            try {
                return "".getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return decryptKey;
    }

    /**
     * 返回默认的解密key
     */
    public byte[] getDefaultDecryptKey() {
        // Encodes Configs.defaultDecryptKey as UTF-8, or returns an empty array when it is null.
        if (Configs.defaultDecryptKey != null) {
            try {
                return Configs.defaultDecryptKey.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }
}
