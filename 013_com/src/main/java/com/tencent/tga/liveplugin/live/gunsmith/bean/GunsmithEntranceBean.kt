/*
 * Parses the gunsmith entrance response from a JSONObject into a data class holding a result code,
 * message, has_qj_data flag, icon and icon position.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

/**
 * 枪匠入口数据Bean类
 */
data class GunsmithEntranceBean(
    var result: Int = 0,
    var msg: String?,
    var has_qj_data: Int = 0,
    var icon: String = "",
    var qiangjiang_icon_pos: Float = -1.0f
) {
    companion object {
        private const val TAG = "GunsmithEntranceBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithEntranceBean? {
            if (jsonObject == null) return null
            return try {
                GunsmithEntranceBean(
                    jsonObject.optInt("result", -1),
                    jsonObject.optString("msg", ""),
                    jsonObject.optInt("has_qj_data", 0),
                    jsonObject.optString("icon", ""),
                    jsonObject.optDouble("qiangjiang_icon_pos", -1.0).toFloat()
                )
            } catch (t: Throwable) {
                TMELog.e(TAG, "fromJson exception", t)
                null
            }
        }
    }
}
