/*
 * Builds a play-address response from a JSONObject: fromJson reads the result code and passes the
 * addr_list array to parseAddrList, which turns each element into a VidAddrInfo. Null input gives
 * null, and fromJson returns null on any throwable.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.bean

import org.json.JSONArray
import org.json.JSONObject

class GetCodmUserPlayAddrRsp(
    var result: Int? = 0,
    var addr_list: List<VidAddrInfo>? = null
) {

    companion object {
        fun fromJson(jsonObject: JSONObject?): GetCodmUserPlayAddrRsp? {
            if (jsonObject == null) return null

            try {
                // 创建 GetCodmUserPlayAddrRsp 实例
                val rsp = GetCodmUserPlayAddrRsp()
                // A missing or non-numeric result becomes -1, not the constructor default of 0.
                rsp.result = jsonObject.optInt("result", -1)

                // 解析 addr_list
                rsp.addr_list = parseAddrList(jsonObject.optJSONArray("addr_list"))

                return rsp
            } catch (e: Throwable) {
                // 处理异常并记录错误日志
                println("Error occurred while parsing JSON: ${e.message}")
                return null
            }
        }

        // 解析 addr_list 数组中的地址信息
        private  fun parseAddrList(jsonArray: JSONArray?): List<VidAddrInfo>? {
            // A missing addr_list stays null, while an empty array yields an empty list.
            if (jsonArray == null) return null

            val addrList = mutableListOf<VidAddrInfo>()
            try {
                for (i in 0 until jsonArray.length()) {
                    // getJSONObject throws if an element is not an object, so the catch ends the
                    // loop and the entries read so far are returned.
                    val jsonObject = jsonArray.getJSONObject(i)
                    val vidAddrInfo = VidAddrInfo().apply {
                        // 设置每个地址信息
                        desc = jsonObject.optString("desc", "")
                        addr = jsonObject.optString("addr", "")
                        definition = jsonObject.optString("definition", "")
                        format = jsonObject.optString("format", "")
                    }
                    addrList.add(vidAddrInfo)
                }
            } catch (e: Throwable) {
                // 记录错误日志
                println("Error occurred while parsing address list: ${e.message}")
            }
            return addrList
        }
    }

}
