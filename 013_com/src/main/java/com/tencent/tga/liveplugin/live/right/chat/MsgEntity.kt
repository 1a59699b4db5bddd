/*
 * Base chat entry pairing a numeric type code with optional raw bytes.
 */
package com.tencent.tga.liveplugin.live.right.chat

open class MsgEntity(bytes: ByteArray?, type: Int) {
    companion object {
        val CHAT_MSG_TYPE = 1
        var GIFT_MSG_TYPE = 2
        val LOTTERY_MSG_TYPE = 3
    }
    var mType = type
    var mBytes = bytes
}
