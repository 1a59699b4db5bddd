/*
 * Holds the Bilibili client id, which setClientKey can replace at runtime.
 */
package com.tencent.icreate_bilibili

object BilibiliConstant {
    var clientId = "YOUR_BILIBILI_CLIENT_ID"
    fun setClientKey(key: String) {
        clientId = key
    }
}
