/*
 * Holds one video's title, file paths and the sharing identifiers and text.
 */
package com.tencent.codm_icreate.highlight

data class VideoInfo(
    val title: String,
    val videoPath: String,
    val coverPath: String,
    val shareContentId: String,

    val shareTitle: String,
    val shareDesc: String,
    val shareInfos: String,
)
