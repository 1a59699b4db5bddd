/*
 * Parses a response holding a result code and an entrance list, passing each array element to
 * OperativeSlotBean.fromJson. Elements that are not objects or fail to parse are dropped, so the
 * list can be shorter than the array.
 */
package com.tencent.tga.liveplugin.live.operation.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

class OperativeSlotEnteranceBean {
    var result = 0
    var enterance_list: List<OperativeSlotBean>? = null

    companion object {
        private const val TAG = "OperativeSlotEnteranceBean"

        @JvmStatic
        fun fromJson(
            jsonObject: JSONObject?
        ): OperativeSlotEnteranceBean? {
            // Null input returns null, but a failure during parsing returns an empty bean instead.
            if (jsonObject == null) return null
            return try {
                OperativeSlotEnteranceBean().apply {
                    result = jsonObject.optInt("result", 0)
                    enterance_list = parseOperativeSlotList(jsonObject.optJSONArray("enterance_list"))
                }
            } catch (e: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", e)
                // The elvis fallback replaces this null, so a thrown error gives a bean with
                // result 0 and a null list.
                null
            } ?: OperativeSlotEnteranceBean()
        }

        private fun parseOperativeSlotList(jsonArray: JSONArray?): List<OperativeSlotBean>? {
            // A missing array leaves enterance_list null rather than empty; an empty array gives
            // an empty list.
            if (jsonArray == null) return null
            val list = mutableListOf<OperativeSlotBean>()
            for (i in 0 until jsonArray.length()) {
                OperativeSlotBean.fromJson(jsonArray.optJSONObject(i))?.let {
                    list.add(it)
                }
            }
            return list
        }

    }
}
