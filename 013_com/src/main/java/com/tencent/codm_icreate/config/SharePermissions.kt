/*
 * Permission list for one share target, which parseConfig copies into GlobalConfig.
 */
package com.tencent.codm_icreate.config

data class SharePermissions(
    val permissions : List<String>? = mutableListOf()
)
