/*
 * Parses a team JSON object into a GunsmithTeamInfoBean, handing each player entry to
 * GunsmithPlayerInfoBean.fromJson. A missing teamid becomes an empty string and a missing player
 * array becomes a null list. Any throwable raised while parsing is logged and turns the whole
 * result into null.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

data class GunsmithTeamInfoBean(
    var teamid: String = "",
    var player_list: MutableList<GunsmithPlayerInfoBean>?
) {
    companion object {
        private const val TAG = "GunsmithTeamInfoBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithTeamInfoBean? {
            return try {
                // A null input returns null straight away and is not logged.
                if (jsonObject == null) {
                    return null
                }

                val team = GunsmithTeamInfoBean(
                    jsonObject.optString("teamid", ""),
                    parsePlayerList(jsonObject.optJSONArray("player_list"))
                )

                team
            } catch (e: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", e)
                null
            }
        }

        private fun parsePlayerList(jsonArray: JSONArray?): MutableList<GunsmithPlayerInfoBean>? {
            // A missing "player_list" key gives null, while an empty array gives an empty list.
            // Entries for which GunsmithPlayerInfoBean.fromJson returns null are dropped, so the
            // list can be shorter than the array.
            if (jsonArray == null) return null
            
            val list = mutableListOf<GunsmithPlayerInfoBean>()
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i)
                GunsmithPlayerInfoBean.fromJson(obj)?.let { list.add(it) }
            }
            return list
        }
    }
}
