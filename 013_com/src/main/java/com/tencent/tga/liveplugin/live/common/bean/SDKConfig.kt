package com.tencent.tga.liveplugin.live.common.bean

/**
 * SDK-wide configuration; only the keys listed here are requested for this config group.
 */
class SDKConfig : GlobalConfig.ConfigBase() {
    /**
     * Key names must match the server names exactly, including case, as in
     * "Android_notch_adapter_switch". The "_ms" and "_sec" suffixes give the unit the reader
     * expects, so keep them when renaming. jalderel_mount_timeout_sec also appears in TVConfig, and
     * each list is read on its own.
     */
    override fun getKeyList(): List<String> {
        return listOf(
            "tv_switch",
            "popup_window_switch",
            "chat_cd",
            "open_tab",
            "pop_cd_period", // 冷却间隔
            "popup_report_interval",
            "log_switch",
            "tv_tab_list",
            "banner_switch",
            "popwin_entertv_switch",
            "player_log_switch",
            "hope_switch",
            "live_cfg_tag_cfg",
            "feed_back_schema",
            "resident_jalderel_page_schema",
            "codm_popup_recommend_switch",
            "cd_subscribe_floating_layer", // 漂浮框配置
            "room_pic_ver",
            "treasure_box_pic_ver",
            "cdn_prefix",
            "qiangjiang_pic_ver",
            "jalderel_newresloader_off",// jalderel load组件开关
            "jalderel_switch", // kuikly框架开关
            "jalderel_preload_delay_ms",// kuikly框架预加载延时
            "jalderel_bundle_delete_switch",// kuikly框架删除老的bundle
            "gm_switch", // gm 开关
            "back_click_timeout_duration_ms", // 退出房间 超过多久点击退出按钮算成误操作
            "exit_wait_time_sec", // 超过多久自动退出房间
            "local_timer_config", // 本地看播时长定时上报配置
            "retention_switch", // 留存弹框
            "room_timer_interval", // 房间存活定时器间隔
            "thread_write_log_off", // 日志线程写入开关
            "bugly_switch",
            "Android_notch_adapter_switch",
            "android_hole_phone",
            "static_pic_to_gif_pic_switch",
            "android_pop_exit_black_list",
            "mina_life_monitor_cfg",
            "jalderel_fragment_fix_cfg",
            "jalderel_mount_timeout_sec"
        )
    }
}
