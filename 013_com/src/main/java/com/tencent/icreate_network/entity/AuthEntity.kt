/*
 * Holds the user fields sent with a request and builds its signature by joining the token and the
 * fields with underscores and hashing the result with SHA-1, with or without the timestamp.
 * createParams then puts the fields, the time and the sign into an ordered map.
 */
package com.tencent.icreate_network.entity

import com.tencent.icreate_network.utils.HashUtils

/**
 * description：iCreate上传用户信息结构
 * @param userLoginType 用户登录方式
 * @param deviceId 设备id
 */
data class AuthEntity(
    val iBiz: Int = 0,
    val openId: String = "",
    val source: String = "",
    val userLoginType: Int = 1,
    val deviceId: String = "",
) {
    /**
     * The order is token, source, iBiz, t, openId, userLoginType, deviceId, then the post data
     * only when it is non-empty; changing this order changes every sign.
     */
    fun encrypt(token: String, t: Long, encryptedPostData: String = ""): String {
        // 计算签名
        val beforeEncrypt = "$token"
            .plus("_").plus(source)
            .plus("_").plus(iBiz)
            .plus("_").plus(t)
            .plus("_").plus(openId)
            .plus("_").plus(userLoginType).plus("_").plus(deviceId)
            .plus(if (encryptedPostData.isEmpty()) "" else "_".plus(encryptedPostData))
        return HashUtils.sha1(beforeEncrypt)
    }

    /**
     * 加密(时间戳除外)
     */
    fun encryptNoT(token: String, encryptedPostData: String = ""): String {
        // Uses the same order as encrypt but leaves out t, so for the same fields the result does
        // not change over time.
        val beforeEncrypt = "$token"
            .plus("_").plus(source)
            .plus("_").plus(iBiz)
            .plus("_").plus(openId)
            .plus("_").plus(userLoginType).plus("_").plus(deviceId)
            .plus(if (encryptedPostData.isEmpty()) "" else "_".plus(encryptedPostData))
        return HashUtils.sha1(beforeEncrypt)
    }

    // 生成参数
    fun createParams(t: Long, sign: String): Map<String, Any> {
        return LinkedHashMap<String, Any>().also {
            it["ibiz"] = iBiz
            it["source"] = source
            it["t"] = t
            it["openid"] = openId
            it["userLoginType"] = userLoginType
            it["deviceId"] = deviceId
            it["sign"] = sign
        }
    }
}
