/*
 * Converts message text to and from its encrypted text form. encrypt turns UTF-8 bytes into cipher
 * bytes with native mode 1 and then into text with IpUtil.toText. decrypt reverses this with
 * IpUtil.toBytes and mode 0. The key argument is only checked to be non-empty and is not passed to
 * dnsCrypt. Empty input, a thrown exception, or a null native result in decrypt all yield "".
 */
package com.tencent.gcloud.httpdns;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * 报文加解密
 */
public final class CryptoUtil {

    /**
     * @param base64DecryptContent 解密内容
     * @return 解密字符
     */
    public static String decrypt(String base64DecryptContent, String key) {
        if (TextUtils.isEmpty(base64DecryptContent) || TextUtils.isEmpty(key)) {
            return "";
        } else {
            try {
                byte[] unMapping = IpUtil.toBytes(base64DecryptContent);
                byte[] bytes = HttpDnsNative.dnsCrypt(unMapping, 0);
                if (bytes == null) {
                    return "";
                }
                return new String(bytes, Charset.forName("UTF-8"));
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * @param toEncryptedContent 加密内容
     * @return base64加密字符
     */
    @SuppressLint("TrulyRandom")
    public static String encrypt(String toEncryptedContent, String key) {
        if (TextUtils.isEmpty(toEncryptedContent) || TextUtils.isEmpty(key)) {
            return "";
        } else {
            try {
                byte[] utf8Bytes = toEncryptedContent.getBytes("utf-8");
                byte[] encrypt = HttpDnsNative.dnsCrypt(utf8Bytes, 1);
                return IpUtil.toText(encrypt);
            } catch (Exception e) {
                return "";
            }
        }
    }

}
