/*
 * Holds string constants for three video sources: a direct URL, live streams and recorded
 * playback.
 */
package com.tencent.tga.liveplugin.live.player

class VideoType {

    companion object {
        const val TYPE_URL = "url" // 直接从URL播放
        const val TYPE_LIVE = "zhi_bo" // 角色直播
        const val TYPE_RECORD = "dian_bo" // 角色点播
    }

}
