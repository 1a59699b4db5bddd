package com.tencent.tga.liveplugin.live.common.bean

/**
 * 视频信息
 */
data class VideoInfoBean(
    /**
     * 视频列表
     */
    var vid: ArrayList<String>? = null,
    /**
     * 标题列表
     */
    var title: ArrayList<String>? = null
)
