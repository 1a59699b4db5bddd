/*
 * Wraps a list of VideoInfo entries in a single data object.
 */
package com.tencent.codm_icreate.highlight

data class MomentsVideos(
    val momentsVideos: List<VideoInfo>
)
