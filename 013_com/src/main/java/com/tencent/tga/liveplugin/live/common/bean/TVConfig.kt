/*
 * Declares the keys the TV-level config reads by overriding ConfigBase.getKeyList. These keys
 * cover danmu, match URL, treasure box, activities, gifts, badges, heartbeat interval, log
 * reporting and kuikly entrance settings. Some keys are shared with other configs: hot_word_list
 * and the two badge_guide buttons with RoomConfig, and jalderel_mount_timeout_sec with SDKConfig.
 */
package com.tencent.tga.liveplugin.live.common.bean

class TVConfig : GlobalConfig.ConfigBase() {
    override fun getKeyList(): List<String> {
        // Each key is listed separately in every config that uses it, so renaming a shared key
        // means editing each of those lists.
        return listOf(
            "codm_danmu_vod_switch",
            "hot_word_list",
            "match_url",
            "treasurebox_switch",
            "activity_switch", // 直播活动开关
            "popup_activity_cfg", // 弹窗活动配置
            "gift_switch", // 礼物开关
            "gift_path", // 礼物资源路径
            "gift_pic_ver", // 礼物图片版本
            "reward_prompt", // 奖励提示
            "badge_switch", // 专属徽章开关
            "badge_guide_background_url", // 专属徽章引导弹框的背景图
            "badge_title_manager_page",
            "badge_manager_page",

            "room_status_heart_beat_interval", // 房间状态上报-心跳上报时间间隔
            "treasurebox_popup_switch", // 宝箱弹窗开关
            "popup_treasurebox_cfg", // 宝箱弹窗配置
            "gift_first_charge_icon_url", //  礼物首充ICON地址
            "gift_first_charge_pannel_url", //  礼物首充前往充值url
            "pop_activity_cfg",
            "log_report_task_switch", // 日志捞取上报任务开关
            "feedback_report_log_switch", // 日志一键反馈上报开关

            "jalderel_entrance_switch", // kuikly框架入口开关
            "jalderel_entrance_container_schema", // 创建kuikly框架的容器
            "qiangjiang_entrance_schema", // 创建抢酱入口的kuikly框架容器
            "jalderel_mount_timeout_sec","badge_guide_left_button",
            "badge_guide_right_button"
        )
    }
}
