/*
 * Holds one playback quality option and maps its define code to a display label and drawable,
 * falling back to standard definition for unknown codes.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.bean

import com.tencent.tga.livesdk.R

data class DefineBean(
    var define_name: String,
    var define: String,
    var play_url: String,
    var url_type: String,
    var vid_type: Int
) {
    fun getShowName(): String {
        // Example: "hd" gives "高清 540P", while an empty or unrecognized code gives the same label
        // as "sd".
        return when (define) {
            "sd" -> "标清 360P"
            "shd" -> "超清 720P"
            "fhd" -> "蓝光 1080P"
            "hd" -> "高清 540P"
            else -> "标清 360P"
        }
    }

    fun getIcon(): Int {
        return when (define) {
            "sd" -> R.drawable.tga_icon_sharpness_sd
            "shd" -> R.drawable.tga_icon_sharpness_shd
            "fhd" -> R.drawable.tga_icon_sharpness_fhd
            "hd" -> R.drawable.tga_icon_sharpness_hd
            else -> R.drawable.tga_icon_sharpness_sd
        }
    }
}
