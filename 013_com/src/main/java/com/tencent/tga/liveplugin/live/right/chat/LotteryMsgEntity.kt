/*
 * Byte-less chat entry holding a lottery message's nick, lottery id and uid.
 */
package com.tencent.tga.liveplugin.live.right.chat

class LotteryMsgEntity(type: Int, nick: String, lotteryId: String, uid: String) :
    MsgEntity(null, type) {
    var nick: String? = nick
    var lottery_id: String? = lotteryId
    var uid: String? = uid
}
