/*
 * Holds seven empty-default strings; only channelCode, state and code are reassignable, and @Keep
 * exempts it from shrinking.
 */
package com.tencent.icreate_unity_share.entity

import androidx.annotation.Keep

@Keep
data class ShareEntity(
    val platSource: String = "",
    val biz: String = "",
    val account: String = "",
    val platform: String = "",
    var channelCode: String = "",
    var state: String = "",
    var code: String = ""
)
