/*
 * Parses the channel list response into a result code, an error message and channels, with each
 * channel built by ChannelInfoBean.fromJson and null results dropped. Null input or a thrown error
 * returns null.
 */
package com.tencent.tga.liveplugin.live.player.bean

import com.tencent.tga.liveplugin.base.util.forEach
import org.json.JSONObject

class GetCodmChannelListRsp(var result: Int, var err_msg: String, var channel_list: List<ChannelInfoBean>) {

    companion object {

        @JvmStatic
        fun fromJson(
            jsonObject: JSONObject?
        ): GetCodmChannelListRsp? =
            jsonObject?.let {
                try{
                    // Result defaults to -1, unlike the 0 used by the entrance bean, so a missing
                    // code is never read as 0.
                    val result = it.optInt("result", -1)
                    val err_msg = it.optString("err_msg", "")
                    val jsonArray = it.optJSONArray("channel_list")
                    val channelList = mutableListOf<ChannelInfoBean>()
                    jsonArray?.forEach { json ->
                        val channelInfo = ChannelInfoBean.fromJson(json)
                        if (channelInfo != null) {
                            // ChannelInfoBean.fromJson catches its own errors, so a bad channel is
                            // skipped here instead of failing the whole response.
                            channelList.add(channelInfo)
                        }
                    }
                    GetCodmChannelListRsp(result, err_msg, channelList)
                }catch (t:Throwable){
                    null
                }
            }

    }

}
