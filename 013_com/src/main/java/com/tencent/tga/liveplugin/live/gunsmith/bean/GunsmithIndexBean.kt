/*
 * Builds the gunsmith index bean from a JSON object: the plain fields are read directly from the
 * object, and each team block is passed to GunsmithTeamInfoBean.fromJson. Parsing runs inside
 * runCatching, so an exception is logged under TAG and the caller gets null.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class GunsmithIndexBean(
    var result: Int = 0, //返回码
    var err_info: String = "", //错误信息
    var version: String = "", //规则版本号
    var rule: String = "", //规则页面内容
    var host_team_info: GunsmithTeamInfoBean?, // 本队信息
    var guest_team_info: GunsmithTeamInfoBean?, // 对方战队信息

    ) {
    companion object {
        private const val TAG = "GunsmithIndexBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithIndexBean? = runCatching {
            // A null object returns null, result falls back to -1 when absent, and a missing team
            // object reaches the team parser as null.
            jsonObject?.run {
                GunsmithIndexBean(
                    result = optInt("result", -1),
                    err_info = optString("err_info", ""),
                    version = optString("version", ""),
                    rule = optString("rule", ""),
                    host_team_info = GunsmithTeamInfoBean.fromJson(optJSONObject("host_team_info")),
                    guest_team_info = GunsmithTeamInfoBean.fromJson(optJSONObject("guest_team_info")),
                )
            }
        }.onFailure {
            TMELog.e(TAG, "Failed to parse JSON", it)
        }.getOrNull()
    }

}
