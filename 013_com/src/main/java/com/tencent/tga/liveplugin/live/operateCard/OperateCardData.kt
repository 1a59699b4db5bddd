/*
 * Immutable data for one operate card: picture and scheme URLs, display time and activity id.
 */
package com.tencent.tga.liveplugin.live.operateCard

data class OperateCardData(
    val picUrl: String,
    val schemeUrl: String,
    val showTime: Int,
    val activityId: String
)
