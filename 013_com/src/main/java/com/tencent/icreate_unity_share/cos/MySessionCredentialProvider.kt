package com.tencent.icreate_unity_share.cos

import com.tencent.cos.xml.CredentialProvider

/** The temporary session credentials from the token request, valid from startTime to expiredTime. */
class MySessionCredentialProvider(
    val tmpSecretId: String,
    val tmpSecretKey: String,
    private val token: String,
    val startTime: Long,
    val expiredTime: Long,
) : CredentialProvider {
    /**
     * Only the token goes through CredentialProvider; the keys and times are read from the
     * properties.
     */
    override fun sessionToken(): String = token
}
