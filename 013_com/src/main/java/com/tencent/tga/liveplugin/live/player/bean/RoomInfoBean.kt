/*
 * Describes one live room and converts it between JSON forms. fromJson reads snake_case keys,
 * including a nested running_match that MatchInfoBean parses, while toJson writes only roomId,
 * roomStatus and liveType in camelCase. The status field is never read from JSON; it starts as
 * STATUS_EXIT and is set elsewhere.
 */
package com.tencent.tga.liveplugin.live.player.bean

import com.tencent.tme.log.TMELog
import org.json.JSONException
import org.json.JSONObject

/**
 * online_status defaults to 1 but comes before required parameters, so callers must use named
 * arguments to leave it out.
 */
class RoomInfoBean(
    var sourceid: Int,
    var roomid: String,
    var vid: String,
    var live_title: String,
    var channel_type: String,
    var img: String,
    var live_type: Int,
    var online_num: Int,
    var online_status: Int = 1,
    var channel_prioriy: Int,
    var running_match: MatchInfoBean?,
    var vid_type: Int) {

    /**
     * 1进入直播间，2表示退出直播间
     */
    var status: Int = STATUS_EXIT

    companion object{
        //1代表直播
        const val LIVE_TYPE_LIVE : Int = 1
        //2代表录播
        const val LIVE_TYPE_RECORD : Int = 2
        //3代表专版
        const val LIVE_TYPE_PROGRAM : Int = 3

        const val STATUS_ENTER = 0x01

        const val STATUS_EXIT = 0x02

        @JvmStatic
        fun fromJson(jsonStr: String?): RoomInfoBean? {
            // Null or empty text gives null, and malformed JSON makes the JSONObject constructor
            // throw, which runCatching also turns into null.
            if (jsonStr.isNullOrEmpty()) {
                return null
            }
            return runCatching {
                fromJson(JSONObject(jsonStr))
            }.getOrNull()
        }

        /**
         * A missing or non-object running_match becomes null through optJSONObject and
         * MatchInfoBean.fromJson, so rooms without a match keep running_match null.
         */
        fun fromJson(jsonObject: JSONObject?): RoomInfoBean? = if (jsonObject == null) null else runCatching {
            RoomInfoBean(
                sourceid = jsonObject.optInt("sourceid",0),
                roomid = jsonObject.optString("roomid",""),
                vid = jsonObject.optString("vid",""),
                live_title = jsonObject.optString("live_title",""),
                channel_type = jsonObject.optString("channel_type",""),
                img = jsonObject.optString("img",""),
                live_type = jsonObject.optInt("live_type",0),
                online_num = jsonObject.optInt("online_num",0),
                online_status = jsonObject.optInt("online_status",1),
                channel_prioriy = jsonObject.optInt("channel_prioriy",0),
                running_match = MatchInfoBean.fromJson(jsonObject.optJSONObject("running_match")),
                vid_type = jsonObject.optInt("vid_type",0)
            )
        }.getOrNull()
    }

    fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        if (roomid != null) {
            try {
                jsonObject.put("roomId", roomid)
                var status = this.status
                // A status of 0 is sent as 2, the STATUS_EXIT value: status 1 stays 1, but status
                // 0 becomes 2.
                if (status == 0) {
                    status = 2
                }
                jsonObject.put("roomStatus", status)
                jsonObject.put("liveType", live_type)
            } catch (e: JSONException) {
                TMELog.e("Room", e.localizedMessage)
            }
        }
        return jsonObject
    }
}
