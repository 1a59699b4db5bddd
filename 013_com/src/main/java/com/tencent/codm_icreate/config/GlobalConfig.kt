/*
 * Process-wide holder for the SDK enable flag and share permissions, filled in from the fetched
 * configuration.
 */
package com.tencent.codm_icreate.config

object GlobalConfig {

    var isEnableSDK : Boolean = true

    private val sharePermissions = mutableListOf<String>()

    /**
     * Returns the backing list itself, so a later setter call changes what earlier callers hold.
     */
    fun getDouYinSharePermissions() : List<String> {
        return sharePermissions
    }

    /**
     * The list is cleared first, so a null argument leaves no permissions stored.
     */
    fun setDouYinSharePermissions(permissions : List<String>?) {
        sharePermissions.clear()
        permissions?.apply {
            sharePermissions.addAll(permissions)
        }
    }

}
