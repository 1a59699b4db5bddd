package com.tencent.icreate_unity_share.utils

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.icreate_unity_share.ShareConstants

object AppUtils {
    /** The apps (any one will do) that must be installed to share or bind to each platform. */
    private val PLATFORM_APPS = mapOf(
        ShareConstants.SHARE_PLATFORM_DOUYIN to listOf("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite"),
        ShareConstants.SHARE_PLATFORM_KUAISHOU to listOf("com.smile.gifmaker", "com.kuaishou.nebula"),
        ShareConstants.SHARE_PLATFORM_TAPTAP to listOf("com.taptap"),
        ShareConstants.SHARE_PLATFORM_XHS to listOf("com.xingin.xhs"),
    )

    /**
     * Whether an app of the platform is installed. A platform with no app listed (its sign-in also
     * runs in a web page) counts as installed.
     */
    fun checkInstall(context: Context, platform: String): Boolean {
        val apps = PLATFORM_APPS[platform] ?: return true
        // Tries the packages in order and stops at the first found, so having only the lite app
        // still returns true.
        return apps.any {
            try {
                // A package that is not installed throws NameNotFoundException rather than
                // returning null.
                context.packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
