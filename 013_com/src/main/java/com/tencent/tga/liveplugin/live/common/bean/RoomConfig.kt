/*
 * Declares which configuration keys the room-level config reads, by overriding
 * ConfigBase.getKeyList. The list mixes feature switches, wording entries, gift operation slots,
 * badge guide buttons and match rank or push schemas. Several keys, such as hot_word_list and the
 * badge_guide buttons, also appear in TVConfig.
 */
package com.tencent.tga.liveplugin.live.common.bean

class RoomConfig : GlobalConfig.ConfigBase() {
    override fun getKeyList(): List<String> {
        // A new list is built on each call, so entries can be added or removed here alone.
        return listOf(
            "rank_switch",
            "seeback_switch",
            "danmu_switch",
            "lottery_switch",
            "qiangjiang_switch",
            "qiangjiang_fit_switch",
            "enter_room_wording",
            "hot_word_list",
            "wonderful_switch",
            "web_enterance_switch",
            "hongbao_switch",

            "gift_first_charge_cfg", // 礼物首充
            "gift_operation_1_cfg", // 礼物运营位
            "gift_operation_2_cfg",
            "gift_charge_operation_cfg",
            "badge_guide_left_button",
            "badge_guide_right_button",
            "match_rank_schema",
            "current_match_rank_schema",
            "operate_card_switch",
            "match_push_switch",
            "match_subscribe_push_schema", // 比赛预约推送
            "jalderel_qiangjiang_entry_switch" // kuikly框架抢酱入口开关
        )
    }
}
