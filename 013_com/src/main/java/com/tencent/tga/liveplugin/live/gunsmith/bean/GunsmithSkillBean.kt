/*
 * Holds one skill's name, quality and id. fromJson turns a JSON object into the bean, or null on
 * null input or any parsing exception, logging the exception. toJson writes the same three keys
 * back.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONException
import org.json.JSONObject

data class GunsmithSkillBean(
    var name: String = "",
    var quality: Int = 0,
    var skillid: String = ""
) {
    companion object {
        private const val TAG = "GunsmithSkillBean"
        
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithSkillBean? {
            return runCatching {
                jsonObject ?: return null
                GunsmithSkillBean(
                    name = jsonObject.optString("name", ""),
                    quality = jsonObject.optInt("quality", 0),
                    skillid = jsonObject.optString("skillid", "")
                )
            }.onFailure {
                TMELog.e(TAG, "Failed to parse JSON", it)
            }.getOrNull()
        }
    }
    
    /**
     * Uses the same keys fromJson reads, so the output parses back to an equal bean. A new
     * JSONObject is built on each call.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            put("quality", quality)
            put("skillid", skillid)
        }
    }
}
