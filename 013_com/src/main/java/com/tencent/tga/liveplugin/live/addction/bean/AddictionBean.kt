/*
 * Builds an AddictionBean from a JSON object and gives each missing key a default. Each element of
 * the instructions array goes to Instruction.fromJson, so one bad entry is dropped while the rest
 * still parse.
 */
package com.tencent.tga.liveplugin.live.addction.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 反沉迷信息
 *
 * @property result 反沉迷检查结果，缺省为-1
 * @property total_duration 今日累计游戏时长
 * @property next_timespan 下次检查间隔
 * @property traceid traceid
 * @property instructions 反沉迷指令
 */
data class AddictionBean(
    var result: Int,
    var total_duration: Int,
    var next_timespan: Int,
    var traceid: String,
    var instructions: ArrayList<Instruction>
) {
    companion object {
        private const val TAG = "AddictionBean"

        @JvmStatic
        fun fromJson(json: JSONObject?): AddictionBean? {
            return json?.let {
                runCatching {
                    AddictionBean(
                        result = it.optInt("result", -1),
                        total_duration = it.optInt("total_duration", 0),
                        next_timespan = it.optInt("next_timespan", 0),
                        traceid = it.optString("traceid", ""),
                        instructions = parseInstructions(it.optJSONArray("instructions"))
                    )
                }.onFailure { e ->
                    TMELog.e(TAG, "Failed to parse JSON", e)
                }.getOrNull()
            }
        }

        /**
         * A null array gives an empty list. Elements that are not objects come back null from
         * optJSONObject and are skipped, so [{...}, 5, {...}] yields two instructions in their
         * original order.
         */
        private fun parseInstructions(jsonArray: JSONArray?): ArrayList<Instruction> {
            val instructions = ArrayList<Instruction>()
            jsonArray?.let {
                for (index in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(index)
                    val instruction = Instruction.fromJson(jsonObject)
                    instruction?.let {
                        instructions.add(it)
                    }
                }
            }

            return instructions
        }
    }
}
