/*
 * Holds the Douyin client key that DouYinShare.douYinInit reads, so set it before init.
 */
package com.tencent.icreate_douyin

import kotlin.jvm.JvmField

object DouYinConfig {
    @JvmField
    var clientKey = "YOUR_DOUYIN_CLIENT_KEY"

    fun setClientKey(key: String) {
        clientKey = key
    }
}
