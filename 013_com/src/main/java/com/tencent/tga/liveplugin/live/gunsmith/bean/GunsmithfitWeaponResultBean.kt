/*
 * Turns a fit-weapon result JSON object into this data bean. fromJson returns null for a null
 * object and otherwise fills every field with opt defaults. Each miss_item entry is handed to
 * GunsmithMissItemBean.fromJson.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import org.json.JSONArray
import org.json.JSONObject

/**
 * @ClassName GunsmithfitWeaponResultBean
 */
data class GunsmithfitWeaponResultBean(
    var result: Int = 0,
    var msg: String? = "",
    var player_name: String = "",
    var backpack_name: String = "",
    var miss_item: List<GunsmithMissItemBean>?
) {
    companion object {
        /**
         * 解析 miss_item 数组
         */
        private fun parseMissItems(jsonArray: JSONArray?): List<GunsmithMissItemBean>? {
            // A missing miss_item array gives null, while a present but empty array gives an empty
            // list.
            if (jsonArray == null) return null
            val missItems = mutableListOf<GunsmithMissItemBean>()
            for (i in 0 until jsonArray.length()) {
                val itemObj = jsonArray.optJSONObject(i)
                // optJSONObject yields null for non-object entries, and any entry the item parser
                // rejects is dropped, so the list can be shorter than the array.
                GunsmithMissItemBean.fromJson(itemObj)?.let { missItems.add(it) }
            }
            return missItems
        }

        @JvmStatic
        fun fromJson(json: JSONObject?): GunsmithfitWeaponResultBean? {
            return json?.let { obj ->
                GunsmithfitWeaponResultBean(
                    result = obj.optInt("result", -1),
                    msg = obj.optString("msg", ""),
                    player_name = obj.optString("player_name", ""),
                    backpack_name = obj.optString("backpack_name", ""),
                    miss_item = parseMissItems(obj.optJSONArray("miss_item"))
                )
            }
        }
    }
}
