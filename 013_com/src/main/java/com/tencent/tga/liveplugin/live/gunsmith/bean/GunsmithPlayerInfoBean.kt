/*
 * Builds a player's loadout from a JSON object. Plain fields fall back to empty or zero defaults.
 * Nested weapon and skill objects go to those beans' fromJson, and the two arrays go to private
 * helpers. Any parsing exception is logged and returns null instead of a half-built bean.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

data class GunsmithPlayerInfoBean(
    var nick: String = "",
    var logo: String = "",
    var is_default_show: Int = 0,
    var main_weapon: GunsmithWeaponBean?,
    var deputy_weapon: GunsmithWeaponBean?,
    var ultimate_skill: GunsmithSkillBean?,
    var passive_skill_list: List<GunsmithSkillBean>?,
    var ammunition_list: List<GunsmithAmmunitionBean>?,
    var playerid: String = ""
) {
    companion object {
        private const val TAG = "GunsmithPlayerInfoBean"
        
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithPlayerInfoBean? {
            // Because runCatching is inline, the return null below exits fromJson itself, so a
            // null input gives null with no log. Any exception is logged by onFailure and also
            // becomes null.
            return runCatching {
                jsonObject ?: return null
                GunsmithPlayerInfoBean(
                    nick = jsonObject.optString("nick", ""),
                    logo = jsonObject.optString("logo", ""),
                    is_default_show = jsonObject.optInt("is_default_show", 0),
                    main_weapon = GunsmithWeaponBean.fromJson(jsonObject.optJSONObject("main_weapon")),
                    deputy_weapon = GunsmithWeaponBean.fromJson(jsonObject.optJSONObject("deputy_weapon")),
                    ultimate_skill = GunsmithSkillBean.fromJson(jsonObject.optJSONObject("ultimate_skill")),
                    passive_skill_list = parseSkillList(jsonObject.optJSONArray("passive_skill_list")),
                    ammunition_list = parseAmmunitionList(jsonObject.optJSONArray("ammunition_list")),
                    playerid = jsonObject.optString("playerid", "")
                )
            }.onFailure {
                TMELog.e(TAG, "Failed to parse JSON", it)
            }.getOrNull()
        }
        
        /**
         * A missing array gives null, while an empty array gives an empty list. Elements that are
         * not objects make optJSONObject return null, and fromJson then returns null, so they are
         * skipped: [{…}, 5, {…}] yields two skills.
         */
        private fun parseSkillList(jsonArray: JSONArray?): List<GunsmithSkillBean>? {
            jsonArray ?: return null
            val list = mutableListOf<GunsmithSkillBean>()
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i)
                GunsmithSkillBean.fromJson(obj)?.let { list.add(it) }
            }
            return list
        }
        
        /**
         * Same rules as parseSkillList: a null array gives null, and entries whose fromJson
         * returns null are dropped, not kept as nulls.
         */
        private fun parseAmmunitionList(jsonArray: JSONArray?): List<GunsmithAmmunitionBean>? {
            jsonArray ?: return null
            val list = mutableListOf<GunsmithAmmunitionBean>()
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i)
                GunsmithAmmunitionBean.fromJson(obj)?.let { list.add(it) }
            }
            return list
        }
    }
}
