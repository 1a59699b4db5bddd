/*
 * Hashes strings into lowercase hex digests from their UTF-8 bytes: 40 characters for SHA-1 and 32
 * for MD5.
 */
package com.tencent.icreate_network.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object HashUtils {

    /**
     * BigInteger drops leading zeros, so padStart puts them back to keep a fixed length.
     */
    fun sha1(input: String): String =
        MessageDigest.getInstance("SHA-1")
            .digest(input.toByteArray())
            .let { BigInteger(1, it) }
            .toString(16)
            .padStart(40,'0')

    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String =
        MessageDigest.getInstance("MD5")
            .digest(input.toByteArray())
            .let { BigInteger(1, it) }
            .toString(16)
            .padStart(32, '0')

}
