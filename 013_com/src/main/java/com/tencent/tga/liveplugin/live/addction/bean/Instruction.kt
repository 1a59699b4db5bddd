/*
 * Parses one anti-addiction instruction from a JSON object and gives each missing field a default;
 * AddictionBean calls it once per array element.
 */
package com.tencent.tga.liveplugin.live.addction.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class Instruction(
    var type: Int,
    var title: String,
    var msg: String,
    var rule_name: String
) {
    companion object {
        private const val TAG = "Instruction"

        @JvmStatic
        fun fromJson(json: JSONObject?): Instruction? {
            return json?.let {
                runCatching {
                    Instruction(
                        type = it.optInt("type", 0),
                        title = it.optString("title", ""),
                        msg = it.optString("msg", ""),
                        rule_name = it.optString("rule_name", "")
                    )
                }.onFailure { e ->
                    TMELog.e(TAG, "Failed to parse JSON", e)
                }.getOrNull()
            }
        }
    }
}
