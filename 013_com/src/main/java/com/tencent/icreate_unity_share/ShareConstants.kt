/*
 * Shared values for the share flow. These are string publish states, platform names, media types
 * and business error codes.
 */
package com.tencent.icreate_unity_share

object ShareConstants {

    /**
     * ShareHelper.callListener matches these strings to pick the listener callback.
     */
    const val STATE_SUCCESS = "1"
    const val STATE_FAILED = "2"
    const val STATE_CANCEL = "3"

    /**
     * ShareHelper.getChannelCode maps each of these names to a channel code.
     */
    const val SHARE_PLATFORM_TAPTAP = "SharePlatformTapTap" //TapTap
    const val SHARE_PLATFORM_DOUYIN = "SharePlatformDouyin" //抖音
    const val SHARE_PLATFORM_XHS = "SharePlatformXhs" //小红书
    const val SHARE_PLATFORM_KUAISHOU = "SharePlatformKuaishou" //快手
    const val SHARE_PLATFORM_BILIBILI = "SharePlatformBilibili" //B站
    const val SHARE_PLATFORM_DNF_HELPER = "SharePlatformDnfhelper" //地下城助手
    const val SHARE_PLATFORM_DOUYIN_MINI = "SharePlatformDouyinMini" //抖音(小游戏分享)

    /**
     * Same values as the private media types in TapTapShare, where only 1 is accepted.
     */
    const val TYPE_VIDEO = 0 //视频
    const val TYPE_IMAGE = 1 //图片

    // 业务错误
    const val ERROR_SHARE_SYSTEM_ERROR = -200
    /**
     * All business error codes are negative, from -200 to -210.
     */
    const val ERROR_SHARE_PLATFORM = -201
    const val ERROR_SHARE_CANCEL = -202
    const val ERROR_SHARE_CONTENT = -203
    const val ERROR_SHARE_EXTRA_PARAMS = -204
    const val ERROR_SHARE_PARAMS_NOT_JSON = -205
    const val ERROR_SHARE_NOT_INSTALL = -206
    const val ERROR_SHARE_NETWORK = -207
    const val ERROR_SHARE_COS = -210

}
