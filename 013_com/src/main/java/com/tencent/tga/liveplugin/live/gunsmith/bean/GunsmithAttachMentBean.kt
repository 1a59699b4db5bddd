/*
 * Converts one attachment entry between a JSONObject and a mutable data class using the keys
 * partsid, name and quality. Because both directions use the same keys, passing toJson output to
 * fromJson gives an equal bean.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class GunsmithAttachMentBean(
    var partsid: String = "",
    var name: String = "",
    var quality: Int = 0
) {
    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("partsid", partsid)
        obj.put("name", name)
        obj.put("quality", quality)
        return obj
    }

    companion object {
        private const val TAG = "GunsmithAttachMentBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithAttachMentBean? {
            // A null input returns null rather than a default bean, so callers must handle null;
            // each missing key takes the constructor's default.
            if (jsonObject == null) return null
            return try {
                GunsmithAttachMentBean(
                    jsonObject.optString("partsid", ""),
                    jsonObject.optString("name", ""),
                    jsonObject.optInt("quality", 0)
                )
            } catch (t: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", t)
                null
            }
        }
    }
}
