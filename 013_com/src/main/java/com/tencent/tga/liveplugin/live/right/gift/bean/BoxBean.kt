/*
 * Holds one treasure box's data, filled by parse from a JSON object; absent keys take org.json
 * defaults, 0 for numbers and an empty string for text.
 */
package com.tencent.tga.liveplugin.live.right.gift.bean

import org.json.JSONObject

/**
 * 宝箱信息
 */
class BoxBean {

    var boxid: Int? = null
    var thumb: String? = null
    var pic_url: String? = null
    var tip: String? = null
    var recv_state: Int = 0
    var recv_time: Int = 0
    var level: Int = 0
    //名字
    var name: String? = null
    var award_list: List<ReceiveItemBean>? = null

    companion object {
        fun parse(json: JSONObject?): BoxBean? {
            // A null input gives null rather than an empty box.
            json ?: return null
            val boxBean = BoxBean()
            boxBean.boxid = json.optInt("boxid")
            boxBean.pic_url = json.optString("pic_url")
            // thumb is read from the key thumb_pic_url, not from thumb.
            boxBean.thumb = json.optString("thumb_pic_url")
            boxBean.tip = json.optString("tip")
            boxBean.recv_state = json.optInt("recv_state")
            boxBean.recv_time = json.optInt("recv_time")
            boxBean.level = json.optInt("level")
            boxBean.name = json.optString("name")

            return boxBean
        }
    }
}
