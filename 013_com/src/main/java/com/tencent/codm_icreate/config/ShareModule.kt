/*
 * Share section of the fetched configuration; a null douyin entry clears the stored permissions.
 */
package com.tencent.codm_icreate.config

data class ShareModule(
    val douyin : SharePermissions? = null
)
