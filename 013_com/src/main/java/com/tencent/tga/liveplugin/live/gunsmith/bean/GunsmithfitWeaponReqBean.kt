/*
 * Holds a player's loadout for a fit-weapon request, with fields assigned one by one before toJson
 * is called. toJson serialises nested weapons, skills and ammunition through their own toJson
 * methods. It leaves out null nested objects and null or empty lists. The four plain fields
 * backpackid, backpack_name, force and player_name are always written, so even an untouched bean
 * yields those keys. toString gives a one-line dump for logging.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import org.json.JSONArray
import org.json.JSONObject

class GunsmithfitWeaponReqBean {
    var ammunition_list: List<GunsmithAmmunitionBean>? = null
    var backpackid: String = ""
    var backpack_name: String = ""
    var deputy_weapon: GunsmithWeaponBean? = null
    var force: Int = 0
    var main_weapon: GunsmithWeaponBean? = null
    var passive_skill_list: List<GunsmithSkillBean>? = null
    var player_name: String = ""
    var ultimate_skill: GunsmithSkillBean? = null

    fun toJson(): JSONObject {
        return JSONObject().apply {
            // 处理 ammunition_list
            val ammunitionArray = JSONArray()
            ammunition_list?.forEach { bean ->
                ammunitionArray.put(bean.toJson())
            }
            // The key is added only if at least one element was put, so a null list and an empty
            // list both leave it out.
            if (ammunitionArray.length() > 0) {
                put("ammunition_list", ammunitionArray)
            }

            put("backpackid", backpackid)
            put("backpack_name", backpack_name)
            
            // Each weapon is written by GunsmithWeaponBean.toJson, which itself drops an empty
            // parts_list.
            deputy_weapon?.toJson()?.let { put("deputy_weapon", it) }
            
            put("force", force)
            
            main_weapon?.toJson()?.let { put("main_weapon", it) }

            // 处理 passive_skill_list
            val skillArray = JSONArray()
            passive_skill_list?.forEach { bean ->
                skillArray.put(bean.toJson())
            }
            if (skillArray.length() > 0) {
                put("passive_skill_list", skillArray)
            }

            put("player_name", player_name)
            ultimate_skill?.toJson()?.let { put("ultimate_skill", it) }
        }
    }

    /**
     * Both weapons print through their data-class toString, which lists every constructor field.
     */
    override fun toString(): String {
        return "GunsmithfitWeaponReqBean : { backpackid : $backpackid  backpackname : $backpack_name" +
                " force : $force" +
                " main_weapon : $main_weapon" +
                " deputy_weapon : $deputy_weapon" +
                " passive_skill_list : $passive_skill_list" +
                " ultimate_skill : $ultimate_skill" +
                " ammunition_list : $ammunition_list" +
                " player_name : $player_name}"
    }
}
