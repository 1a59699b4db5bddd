/*
 * Parses the JSON for one item into GunsmithMissItemBean, using 0 or an empty string for any
 * missing key.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

/**
 * 道具结构体
 */
data class GunsmithMissItemBean(
    var type: Int = 0,  //物品类型
    var itemid: String = "",  //物品id
    var name: String = "", //物品名称
    var quality: Int = 0,  //品质
) {
    companion object {
        private const val TAG = "GunsmithMissItemBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): GunsmithMissItemBean? = runCatching {
            // A null object returns null, and any thrown exception is logged with TAG and then
            // turned into null by getOrNull.
            jsonObject?.run {
                GunsmithMissItemBean(
                     type = optInt("type", 0),
                     itemid = optString("itemid", ""),
                     name = optString("name", ""),
                     quality = optInt("quality", 0),
                )
            }
        }.onFailure {
            TMELog.e(TAG, "Failed to parse JSON", it)
        }.getOrNull()
    }
}
