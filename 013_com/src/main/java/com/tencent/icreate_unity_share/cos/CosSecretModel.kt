package com.tencent.icreate_unity_share.cos

/**
 * Upload credentials from the server: the object key prefix for this user, the temporary keys and
 * their validity (epoch seconds).
 */
data class CosSecretModel(
    val path: String,
    val credentials: CosCredentials,
    val startTime: Long,
    val expiredTime: Long,
)

/**
 * The temporary key pair and its session token; the three are used together.
 */
data class CosCredentials(
    val tmpSecretId: String,
    val tmpSecretKey: String,
    val token: String,
)
