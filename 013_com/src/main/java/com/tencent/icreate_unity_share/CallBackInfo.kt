package com.tencent.icreate_unity_share

/**
 * Outcome of a share attempt; by default it describes a success with error code 0.
 */
data class CallBackInfo(
    var sharePlatform: String = "",
    var publishState: String? = ShareConstants.STATE_SUCCESS,
    var shareId: String? = "",
    var mediaType: Int = 0,
    var errCode: Int = 0,
    var errMsg: String? = "",
)
