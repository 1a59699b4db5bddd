/*
 * Holds the remote configuration that SetupSDK copies into GlobalConfig.
 */
package com.tencent.codm_icreate.config

data class ConfigModel(
    val debugMode : Boolean = false,
    val enableSDK : Boolean = true,
    val modifyTime : String?,
    val shareModule :ShareModule? = null
)
