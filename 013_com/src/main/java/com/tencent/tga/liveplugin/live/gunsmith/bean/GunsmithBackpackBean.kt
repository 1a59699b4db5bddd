/*
 * Reads one backpack entry from a JSONObject into a mutable data class. Only parsing is provided;
 * there is no toJson counterpart.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class GunsmithBackpackBean(
    var backpackid: String = "",
    var name: String = "",
    var isSelected: Boolean = false
) {
    companion object {
        private const val TAG = "GunsmithBackpackBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithBackpackBean? {
            return try {
                // Null input yields null. Missing keys become empty strings and isSelected becomes
                // false, so an empty but present object still produces a bean.
                if (jsonObject != null) {
                    GunsmithBackpackBean(
                        jsonObject.optString("backpackid", ""),
                        jsonObject.optString("name", ""),
                        jsonObject.optBoolean("isSelected", false)
                    )
                } else null
            } catch (t: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", t)
                null
            }
        }
    }
}
