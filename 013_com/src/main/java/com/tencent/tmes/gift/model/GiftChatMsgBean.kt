/*
 * Describes one gift-sent chat entry: who sent which item, at which grade and hit count, to which
 * team. getGiftItemUrl asks for the PNG icon. toString joins all fields with fixed separator
 * characters.
 */
package com.tencent.tmes.gift.model

class GiftChatMsgBean {

    @JvmField
    var giftItemId: String? = null // 送出礼物的类型
    @JvmField
    var level: Int = 0 // 送出礼物的档位
    @JvmField
    var hitCnt: Int = 0 // 礼物连击数
    @JvmField
    var giftItemName: String? = null // 道具名字
    @JvmField
    var openId: String? = null//对应赠送者的openid
    @JvmField
    var nickName: String? = null //赠送者昵称
    @JvmField
    var teamName: String? = null // 赠送队伍

    /**
     * Ignores level, so the URL depends only on giftItemId.
     */
    fun getGiftItemUrl(): String {
        return GiftBean.getIconUrl(giftItemId, GiftBean.ICON_TYPE_PNG)
    }

    override fun toString(): String {
        return "GiftChatMsgBean " +
                "\u2018" +
                nickName +
                "(" + openId + ")\u2019\u4e3a\u2018" +
                teamName +
                '\u2019' + '\u9001' +
                '\u2018' +
                giftItemName +
                "(" + giftItemId + ")\u2019 " +
                level + '\u6863' +
                hitCnt + '\u8fde' + '\u51fb'
    }
}
