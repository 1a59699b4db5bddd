/*
 * Computes lowercase hex MD5 digests of strings or byte arrays and hands out bounded random
 * integers from a SecureRandom kept in companion state. Every member is reached through the
 * companion object.
 */
package com.bilibili.lib.accountoauth.digest

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import java.util.Random

class RandomDigest {
    companion object {
        private val hexChars = charArrayOf(
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
        )
        private var random: Random? = null
        private var counter = 0

        private fun setRandom(random: Random?) {
            Companion.random = random
        }

        private fun setCounter(counter: Int) {
            Companion.counter = counter
        }

        fun getHexChars(): CharArray {
            return hexChars
        }

        private fun getRandom(): Random? {
            return random
        }

        private fun getCounter(): Int {
            return counter
        }

        /**
         * Feeds the bytes to the digest, then writes two characters per digest byte, high nibble
         * first. For example, byte 0xAB widens to -85; ushr 4 masked with 0xf gives 10 ('A') and
         * the low nibble gives 11 ('B'), lowercased to "ab". MD5's 16 bytes therefore become 32
         * characters.
         */
        private fun toHex(bytes: ByteArray, messageDigest: MessageDigest): String {
            messageDigest.update(bytes)
            var n = 0
            val digest = messageDigest.digest()
            val chars = CharArray(digest.size * 2)
            for (b in digest) {
                chars[n++] = getHexChars()[b.toInt() ushr 4 and 0xf]
                chars[n++] = getHexChars()[b.toInt() and 0xf]
            }

            return String(chars).lowercase(Locale.getDefault())
        }

        /**
         * Creates the SecureRandom on the first call and reuses it after that. The result lies in
         * 0 until i, so i must be positive.
         */
        fun nextInt(i: Int): Int {
            // 创建加密强度的随机数生成器
            if (getRandom() == null) {
                setRandom(SecureRandom())
            }
            return getRandom()?.nextInt(i) ?: 0
        }


        /**
         * Encodes the string as UTF-8 and turns a null result, which happens when MD5 is
         * unavailable, into an empty string.
         */
        fun md5Hex(string: String): String {
            return md5Hex(string.toByteArray()) ?: ""
        }

        fun md5Hex(bytes: ByteArray?): String? {
            return if (bytes == null) {
                null
            } else try {
                val messageDigest = MessageDigest.getInstance("MD5")
                toHex(bytes, messageDigest) // Hex
            } catch (localNoSuchAlgorithmException: NoSuchAlgorithmException) {
                localNoSuchAlgorithmException.printStackTrace()
                null
            }
        }
    }
}
