/*
 * Turns the JSON reply for a backpack request into a result bean: fromJson reads the return code
 * and error text, then hands the item array to parseBackpackList, which builds each entry through
 * GunsmithBackpackBean.fromJson. Parsing runs inside runCatching, so any exception is logged under
 * TAG and the caller gets null instead of a thrown error.
 */
package com.tencent.tga.liveplugin.live.gunsmith.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取背包道具返回体
 */
data class GunsmithGetBackpackResultBean(
    var result: Int = 0,        //返回码
    var err_info: String = "",  //错误信息
    var backpack_list: MutableList<GunsmithBackpackBean>?  //背包道具物品列表

) {

    companion object {
        private const val TAG = "GunsmithGetBackpackResultBean"

        @JvmStatic
        fun fromJson(json: JSONObject?): GunsmithGetBackpackResultBean? = runCatching {
            // A null input makes the whole call return null, and a missing result key gives -1
            // rather than the constructor default of 0.
            json?.run {
                GunsmithGetBackpackResultBean(
                    result = optInt("result", -1),
                    err_info = optString("err_info", ""),
                    backpack_list = parseBackpackList(optJSONArray("backpack_list"))
                )
            }
        }.onFailure {
            TMELog.e(TAG, "Failed to parse JSON", it)
        }.getOrNull()

        // 解析失败的条目会被跳过
        private fun parseBackpackList(jsonArray: JSONArray?): MutableList<GunsmithBackpackBean>? {
            // A missing or non-array backpack_list stays null, while an empty array gives an empty
            // list, so callers can tell the two cases apart.
            if (jsonArray == null) {
                return null
            }
            val list = ArrayList<GunsmithBackpackBean>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                val bean = GunsmithBackpackBean.fromJson(jsonArray.optJSONObject(i))
                if (bean != null) {
                    list.add(bean)
                }
            }
            return list
        }
    }
}
