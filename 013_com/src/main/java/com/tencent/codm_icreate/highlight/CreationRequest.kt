package com.tencent.codm_icreate.highlight

/**
 * Constant order matters: lookup by index relies on ordinals 1–3 matching these values.
 */
enum class CreationRequest(val value: Int) {
    UNKNOWN(-999), //不知道
    SINGLE_VIDEO(1),   // 单个视频
    MULTI_VIDEO(2),    // 多个视频
    MULTI_IMAGES(3);     // 多个图片
}
