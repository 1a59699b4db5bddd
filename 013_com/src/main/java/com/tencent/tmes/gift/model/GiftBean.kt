/*
 * Holds one gift, either as a catalogue item or as a gift someone sent, and derives the ranking
 * value and image URLs the UI needs from its fields. convertFrom builds an instance from a
 * broadcast message, copying sender, team, item, grade and hit-sequence fields. The computed
 * properties are re-evaluated on every read. isHost and bannerBgUrl need teamBean to have been set
 * first. Every image URL is a relative path passed to GlobalConfig.getCDNUrl with the same path
 * and version keys.
 */
package com.tencent.tmes.gift.model

import android.graphics.drawable.Drawable
import com.tencent.protocol.tmes.codm.broadcast.ZhuweiProcessMsg
import com.tencent.tga.common.Configs
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import java.io.Serializable

class GiftBean : Serializable {
    @JvmField
    var giftItemId: String? = null //礼物id
    @JvmField
    var giftItemName: String? = null //礼物名
    @JvmField
    var giftCurrencyType: Int = 0 // 钻石类型
    @JvmField
    var price: Int = 0 // 礼物单价
    @JvmField
    var giftDesc: String? = null //礼物描述
    @JvmField
    var giftImgUrl: String? = null //礼物图片
    @JvmField
    var giftStoreAmount: Int = 0 //礼物库存量
    @JvmField
    var giftMark: String? = null //礼物标示
    @JvmField
    var showedGiftNum: Int = 0 //显示的礼物数量
    @JvmField
    var gradeLevel: Int = 1 //礼物档位 默认为1档
    @JvmField
    var iconType: Int = 0 //礼物档位的icon类型图标 1=静态图(png), 2=动画图(apng)

    var isLive: Boolean = false //直播间是否正在推流

    @JvmField
    var bannerType: Int = 0 // banner样式

    @JvmField
    var giftGradeList = mutableListOf<GiftGrade>() // 档位列表

    @JvmField
    var showTimeMs: Long = 2000L // 档位显示时间

    @JvmField
    var beginHitSeq: Int = 0 // 点击序列号起点

    @JvmField
    var endHitSeq: Int = 0 // 点击序列号终点

    /**
     * convertFrom sets this to true when the message's end sequence is 10 or more: end 12 gives
     * true, and 9 gives false.
     */
    var isHighMultiClick = false // 点击序列号终点是否达到10

    @JvmField
    var hitId: String? = null // 礼物点击事件id

    @JvmField
    var openId: String? = null // 送礼人openId

    @JvmField
    var userNick: String? = null // 送礼人昵称

    @JvmField
    var popurlarity: Int = 0 // 人气值

    @JvmField
    var contribution: Int = 0 // 本场贡献分

    @JvmField
    var avatar: String? = null // 送礼人头像

    var avatarDrawable: Drawable? = null

    @JvmField
    var teamId: String? = null // 送礼对方队伍id

    var teamLogo: String? = null // 送礼对方队伍logo

    @JvmField
    var hitTimeMs: Int = 0 // 送礼人礼物最后点击时间

    @JvmField
    var isLocalData: Boolean = false // 是否本地数据

    @JvmField
    var teamBean: TeamBean? = null

    /**
     * A gift from the local user returns Int.MAX_VALUE, so it compares above every other gift.
     * Otherwise the value is grade times unit price: grade 3 at price 10 gives 30.
     */
    val value: Int
        get() {
            return if (isSelf) {
                Int.MAX_VALUE
            } else gradeLevel * price
        }

    /**
     * Throws NullPointerException while teamBean is null, and convertFrom does not set teamBean.
     */
    val isHost: Boolean
        get() = teamBean!!.isHost

    /**
     * Returns false whenever the local openid is null, even if openId is also null.
     */
    val isSelf: Boolean
        get() {
            val openid = Configs.openid
            return openid != null && openid == openId
        }

    val msgId: Int
        get() = 0

    val isApngIcon: Boolean
        get() = iconType == ICON_TYPE_APNG

    /**
     * Only indices 1 through size-1 are read from giftGradeList. Index 0, negatives and
     * out-of-range values all give grade 1. With three grades, index 2 gives the third grade's
     * level and index 3 gives 1.
     */
    fun getLevelByIndex(index: Int): Int {
        return if (index > 0 && index < giftGradeList.size) {
            giftGradeList[index].level
        } else {
            1
        }
    }

    class GiftGrade {
        @JvmField
        var level: Int = 0
        @JvmField
        var levelDesc: String? = null
        @JvmField
        var iconType: Int = 0
        @JvmField
        var bannerType: Int = 0
        @JvmField
        var showTimeMs: Int = 0

        override fun toString(): String {
            return "GiftAmount{" +
                    "amount=" + level +
                    ", description='" + levelDesc + '\'' +
                    '}'
        }
    }

    // 1:png ,2: apng
    val iconUrl: String
        get() = getIconUrl(giftItemId, iconType)

    /**
     * For local data, the icon type comes from the grade whose level equals gradeLevel. It falls
     * back to the gift's own iconType when no grade matches. Item g1 with a matching grade of
     * iconType 2 yields icon/g1_2.png.
     */
    val iconUrlForBanner: String
        get() {
            var iconType = iconType
            if (isLocalData) {
                val grade = giftGradeList.firstOrNull { it.level == gradeLevel }
                grade?.let { iconType = it.iconType }
            }
            val path = "icon/%s_%d.png".format(giftItemId, iconType)
            return GlobalConfig.getCDNUrl("gift_path", path, "gift_pic_ver")
        }

    val bannerBgUrl: String
        get() {
            // Host teams get the suffix h and all other teams g, so bannerType 3 on a guest team
            // gives banner/3_banner_g.png.
            val host = if (isHost) "h" else "g"
            val path = "banner/%s_banner_%s.png".format(bannerType, host)
            return GlobalConfig.getCDNUrl("gift_path", path, "gift_pic_ver")
        }

    override fun toString(): String {
        return "GiftInfo" + "{" +
                "giftId=" + giftItemId +
                ", giftName='" + giftItemName + '\'' +
                ", price='" + price + '\'' +
                ", giftStoreAmount=" + giftStoreAmount +
                ", bannerType=" + bannerType +
                ", isHighMultiClick=" + isHighMultiClick +
                ", hitId=" + hitId +
                ", beginHitSeq=" + beginHitSeq +
                ", endHitSeq=" + endHitSeq +
                '}'
    }

    companion object {

        const val CURRENCY_COIN_RMB = 1
        const val CURRENCY_COIN_FREE = 2

        const val ICON_TYPE_PNG = 1
        const val ICON_TYPE_APNG = 2

        /**
         * Shared with GiftChatMsgBean. A null iconId is formatted as the text null inside the
         * path.
         */
        fun getIconUrl(iconId: String?, iconType: Int): String {
            val path = "icon/%s_%d.png".format(iconId, iconType)
            return GlobalConfig.getCDNUrl("gift_path", path, "gift_pic_ver")
        }

        @JvmStatic
        fun convertFrom(msg: ZhuweiProcessMsg): GiftBean {
            val gift = GiftBean()
            gift.avatar = msg.avatar
            gift.openId = msg.openid
            gift.userNick = msg.user_nick
            gift.teamId = msg.team_id
            gift.teamLogo = msg.team_logo
            gift.giftItemId = msg.item_id
            gift.giftItemName = msg.item_name
            gift.showTimeMs = msg.show_time_ms.toLong()
            gift.gradeLevel = msg.level
            gift.iconType = msg.icon_type
            gift.bannerType = msg.banner_type
            gift.beginHitSeq = msg.begin_hit_seq

            gift.endHitSeq = msg.end_hit_seq
            gift.hitId = msg.hit_id
            gift.price = msg.price
            // This flag is derived from end_hit_seq rather than copied. Fields the message lacks,
            // such as teamBean, giftGradeList and isLocalData, keep their defaults.
            gift.isHighMultiClick = msg.end_hit_seq >= 10
            return gift
        }
    }
}
