/*
 * Holds one sign-in reward entry parsed from JSON, with its status and slot-type codes kept as
 * constants in the companion object.
 */
package com.tencent.tga.liveplugin.live.right.gift.bean

import org.json.JSONObject

class QiandaoBean {
    var signinid:String?="" //签到id
    var name:String?="" //礼物名字
    var picUrl:String?=""    //礼物图片
    var matchName:String?=null //赛事名称
    var matchTime:String?=null //预计赛事时间
    var recvStatus:Int=-1     //状态，0未到领取时间，1可领取 2已领取 3已过期
    var type:Int = ITEM_TYPE_FOUR /* 0,表示无，
                        4表示未领取状态的四号坑位,
                        5表示未领取状态的五号位之后*/

    companion object {
        val STATUS_NEED_WAITE=0
        val STATUS_AVAILABLE=1
        val STATUS_GOTTEN=2
        val STATUS_EXPIRED=3
        val ITEM_TYPE_NONE=0
        val ITEM_TYPE_FOUR=4
        val ITEM_TYPE_FIVE_OR_MORE=5

        fun parse(json: JSONObject?):QiandaoBean? {
            // A null input gives null; otherwise each key falls back to the org.json default when
            // absent.
            json?:return null
            val bean=QiandaoBean()
            bean.signinid=json.optString("signinid")
            bean.name=json.optString("name")
            bean.picUrl=json.optString("pic_url")
            bean.matchName=json.optString("match_name")
            // matchName and matchTime start as null, but after parsing they hold an empty string
            // when the key is absent.
            bean.matchTime=json.optString("match_time")
            // A missing recv_status becomes 0, which equals STATUS_NEED_WAITE rather than the -1
            // field default.
            bean.recvStatus=json.optInt("recv_status")
            return bean
        }
    }
}
