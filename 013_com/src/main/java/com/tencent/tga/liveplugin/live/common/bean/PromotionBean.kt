/*
 * Models a promotion overlay's configuration and builds it from a JSONObject in the companion's
 * fromJson. fromJson reads each top-level field with a fallback value. It then turns the optional
 * "video_info" object into a VideoInfoBean made of two string lists. The method returns null both
 * when the input is null and when parsing throws, and it logs the throw under TAG.
 */
package com.tencent.tga.liveplugin.live.common.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

/**
 * Promotion 配置信息
 */
data class PromotionBean(
    /**
     * 结果
     */
    var result: Int? = 0,
    /**
     * 错误信息.
     */
    var msg: String? = "",
    /**
     * overlay ID.
     */
    var overlay_id: String? = "",
    /**
     * overlay 背景图.
     */
    var overlay_bg_image: String? = "",
    /**
     * overlay 类型
     */
    var overlay_type: Int? = 0,
    /**
     * 当前漂浮框的链接.
     */
    var h5_url: String? = "",
    /**
     * 赛事ID.
     */
    var match_id: String? = "",
    /**
     * 视频数据
     */
    var video_info: VideoInfoBean? = null
) {
    companion object {

        private const val TAG = "PromotionBean"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): PromotionBean? {
            if (jsonObject == null) return null

            return try {
                // A missing or non-numeric "result" becomes -1 here, while the constructor default
                // is 0, so a parsed bean never shows 0 for an absent result.
                val result = jsonObject.optInt("result", -1)
                val msg = jsonObject.optString("msg", "")
                val overlayId = jsonObject.optString("overlay_id", "")
                val overlayBgImage = jsonObject.optString("overlay_bg_image", "")
                val overlayType = jsonObject.optInt("overlay_type", 0)
                val h5Url = jsonObject.optString("h5_url", "")
                val matchId = jsonObject.optString("match_id", "")
                
                // 解析 VideoInfoBean
                val videoInfoJson = jsonObject.optJSONObject("video_info")
                // When "video_info" is absent or is not an object, video_info stays null rather
                // than holding an empty VideoInfoBean.
                val videoInfo = if (videoInfoJson != null) {
                    // A missing or non-array "vid" yields a null list, while an empty array yields
                    // an empty list; callers must handle both.
                    val vidArray = videoInfoJson.optJSONArray("vid")
                    val vidList = if (vidArray != null) {
                        val list = ArrayList<String>()
                        for (i in 0 until vidArray.length()) {
                            // optString turns non-string elements into text, so a numeric element
                            // 123 is stored as "123".
                            list.add(vidArray.optString(i, ""))
                        }
                        list
                    } else null
                    
                    // Titles are read independently of vids, and the two lists' lengths are never
                    // compared, so they can differ.
                    val titleArray = videoInfoJson.optJSONArray("title")
                    val titleList = if (titleArray != null) {
                        val list = ArrayList<String>()
                        for (i in 0 until titleArray.length()) {
                            list.add(titleArray.optString(i, ""))
                        }
                        list
                    } else null
                    
                    VideoInfoBean(vidList, titleList)
                } else null
                
                PromotionBean(
                    result = result,
                    msg = msg,
                    overlay_id = overlayId,
                    overlay_bg_image = overlayBgImage,
                    overlay_type = overlayType,
                    h5_url = h5Url,
                    match_id = matchId,
                    video_info = videoInfo
                )
            } catch (e: Throwable) {
                // Catching Throwable means any failure during parsing ends in a logged null
                // instead of propagating.
                TMELog.e(TAG, "fromJson exception", e)
                null
            }
        }
    }
}
