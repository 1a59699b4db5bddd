/*
 * Describes one channel by its room list, type string and priority, built from JSON by fromJson.
 * Each room_list element goes through RoomInfoBean.fromJson, and null results are skipped. A
 * missing array yields an empty list, while null input or any thrown error returns null.
 */
package com.tencent.tga.liveplugin.live.player.bean

import com.tencent.tga.liveplugin.base.util.forEach
import org.json.JSONObject

class ChannelInfoBean(
    var room_list: List<RoomInfoBean>,
    /**
     * channel_type会是以下值中的一个
     * vip_live -- vip直播
     * wangyi_live -- 网易直播
     * txlive_codm -- 腾讯直播_codm
     * txlive_ajd -- 腾讯anjudese直播
     * replay -- 点播
     */
    var channel_type: String = "",
    var priority: Int = 0
) {

    companion object {

        fun fromJson(
            jsonObject: JSONObject?
        ): ChannelInfoBean? =
            jsonObject?.let {
                try{
                    val channelType = it.optString("channel_type", "")
                    // Priority falls back to 0 when the key is absent or not numeric.
                    val priority = it.optInt("priority", 0)
                    val jsonArray = it.optJSONArray("room_list")
                    val roomList = mutableListOf<RoomInfoBean>()
                    jsonArray?.forEach { json ->
                        val roomInfo = RoomInfoBean.fromJson(json)
                        if (roomInfo != null) {
                            roomList.add(roomInfo)
                        }
                    }
                    ChannelInfoBean(roomList, channelType, priority)
                }catch (t:Throwable){
                    // Any exception, including one raised while building a room, discards the
                    // whole channel rather than only the failing room.
                    null
                }
            }

    }

}
