/*
 * Holds one received item's tip, image URL and description, built by parse, which returns null for
 * null input and empty strings for absent keys.
 */
package com.tencent.tga.liveplugin.live.right.gift.bean

import org.json.JSONObject

class ReceiveItemBean {

    var tip: String? = null
    var pic_url: String? = null
    var desc: String? = null

    companion object {
        fun parse(json: JSONObject?): ReceiveItemBean? {
            json ?: return null
            val boxBean = ReceiveItemBean()
            boxBean.tip = json.optString("tip")
            boxBean.pic_url = json.optString("pic_url")
            boxBean.desc = json.optString("desc")

            return boxBean
        }
    }
}
