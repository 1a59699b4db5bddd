/*
 * Converts one ammunition entry between a JSONObject and a mutable data class. It reads and writes
 * the same four keys, so passing toJson output to fromJson gives an equal bean. Missing keys fall
 * back to empty strings and quality 0.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class GunsmithAmmunitionBean(
    var itemid: String = "",
    var name: String = "",
    var quality: Int = 0,
    var skinid: String = ""
) {
    /**
     * Builds a new JSONObject on every call, so changing the result does not touch the bean.
     */
    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("itemid", itemid)
        obj.put("name", name)
        obj.put("quality", quality)
        obj.put("skinid", skinid)
        return obj
    }

    companion object {
        private const val TAG = "GunsmithAmmunitionBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithAmmunitionBean? {
            if (jsonObject == null) return null
            return try {
                GunsmithAmmunitionBean(
                    jsonObject.optString("itemid", ""),
                    jsonObject.optString("name", ""),
                    jsonObject.optInt("quality", 0),
                    jsonObject.optString("skinid", "")
                )
            } catch (t: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", t)
                null
            }
        }
    }
}
