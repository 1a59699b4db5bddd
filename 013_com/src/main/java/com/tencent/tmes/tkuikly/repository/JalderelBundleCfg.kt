/*
 * Parses a config JSON string into bundle download settings. The url, md5, sdk version and upgrade
 * mode come from its android object, and the delete-old switch comes from the top level. Absent
 * fields keep their defaults. For example, {"android":{"url":"u","md5":"ab"}} gives md5 AB,
 * isForce 0 and isValid true.
 */
package com.tencent.tmes.tkuikly.repository

import android.text.TextUtils
import java.util.Locale
import org.json.JSONObject

open class JalderelBundleCfg(config: String?) {
    companion object {
        const val JALDEREL_BUNDLE_DELETE_SWITCH = "jalderel_bundle_delete_switch"
        // 不同的升级方式
        const val BACKGROUND_UPGRADE = 0
        const val FORCE_UPGRADE = 1 // 强制升级
    }
    // 自动删除旧资源
    var autoDeleteOld: Boolean = false
    // 下载地址
    var url: String? = ""
    // 校验值
    var md5: String? = ""
    // 版本号
    private var sdkVersion = ""
    // 是否强制升级 0、非强制升级；1、强制升级
    var isForce = BACKGROUND_UPGRADE

    init {
        if (config != null) {
            try {
                val jsonObject = JSONObject(config)
                val android = jsonObject.optJSONObject("android")
                if (android != null) {
                    url = android.optString("url")
                    // Uppercased with Locale.ROOT, so the result does not depend on the device
                    // locale.
                    md5 = android.optString("md5").uppercase(Locale.ROOT)
                    sdkVersion = android.optString("sdk_version")
                    // A missing is_force falls back to BACKGROUND_UPGRADE.
                    isForce = android.optInt("is_force", BACKGROUND_UPGRADE)
                }
                autoDeleteOld = jsonObject.optBoolean(JALDEREL_BUNDLE_DELETE_SWITCH, false)
            } catch (ex: Exception) {
                // Invalid JSON is only printed: fields assigned before the failure keep their
                // parsed values, and the rest keep their defaults.
                ex.printStackTrace()
            }
        }
    }

    val isValid: Boolean get() {
        // TextUtils.isEmpty treats null and an empty string alike, so a null config string fails
        // this check.
        return !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(url)
    }

    override fun toString(): String {
        return "JalderelBundleCfg(autoDeleteOld=$autoDeleteOld, url=$url, md5=$md5, sdkVersion=$sdkVersion, isForce=$isForce)"
    }
}
