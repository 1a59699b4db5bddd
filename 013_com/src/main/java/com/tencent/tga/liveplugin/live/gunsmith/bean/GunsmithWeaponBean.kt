/*
 * Converts a weapon to and from JSON. fromJson reads the scalar fields and builds the attachment
 * list through GunsmithAttachMentBean.fromJson, and toJson writes them back through each
 * attachment's toJson. Absent keys fall back to an empty string or 0. The round trip is not exact:
 * a missing "parts_list" parses to null, and on output both null and empty lists omit the key.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

data class GunsmithWeaponBean(
    var name: String = "",
    var quality: Int = 0,
    var weaponid: String = "",
    var source_name: String = "",
    var skinid: String = "",
    var skin_name: String = "",
    var parts_list: MutableList<GunsmithAttachMentBean>?
) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            put("quality", quality)
            put("weaponid", weaponid)
            put("source_name", source_name)
            put("skinid", skinid)
            put("skin_name", skin_name)
            // The key is written only for a non-null, non-empty list, so an empty list and null
            // produce the same JSON.
            parts_list?.let { list ->
                if (list.isNotEmpty()) {
                    val jsonArray = JSONArray()
                    for (item in list) {
                        jsonArray.put(item.toJson())
                    }
                    put("parts_list", jsonArray)
                }
            }
        }
    }

    companion object {
        private const val TAG = "GunsmithWeaponBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithWeaponBean? {
            return try {
                // A null object returns null before anything can be logged.
                if (jsonObject == null) {
                    return null
                }

                val weapon = GunsmithWeaponBean(
                    jsonObject.optString("name", ""),
                    jsonObject.optInt("quality", 0),
                    jsonObject.optString("weaponid", ""),
                    jsonObject.optString("source_name", ""),
                    jsonObject.optString("skinid", ""),
                    jsonObject.optString("skin_name", ""),
                    parsePartsList(jsonObject.optJSONArray("parts_list"))
                )

                weapon
            } catch (e: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", e)
                null
            }
        }

        private fun parsePartsList(jsonArray: JSONArray?): MutableList<GunsmithAttachMentBean>? {
            // A missing array gives null, but an empty array gives an empty list. Attachments
            // whose parse returns null are skipped, so indexes may not match the source array.
            if (jsonArray == null) return null
            
            val list = mutableListOf<GunsmithAttachMentBean>()
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i)
                GunsmithAttachMentBean.fromJson(obj)?.let { list.add(it) }
            }
            return list
        }
    }
}
