/*
 * Holds the string keys of the dynamic configuration in one object, so every caller shares a
 * single spelling of each key. The object holds only key text, never the configured values. Every
 * member is a const val, so its text is inlined into each use at compile time, and changing a
 * value means recompiling the callers. Most values are the constant name in lower case, but
 * several differ in suffix or spelling, so compare the quoted text rather than the name.
 */
package com.tencent.tga.liveplugin.live.common.bean

/**
 * 动态配置键值常量类
 * 集中管理动态配置中使用的所有键值
 */
object ConfigKeys {
  /** 日志上报开关 */
  const val LOG_SWITCH = "log_switch"
  /** 播放器日志上报开关 */
  const val PLAYER_LOG_SWITCH = "player_log_switch"
  /**
   * Its text ends in _cfg rather than _switch, unlike the neighbouring keys.
   */
  const val MINA_LIFE_MONITOR_CFG = "mina_life_monitor_cfg"
  /** 反馈日志上报开关 */
  const val FEEDBACK_REPORT_LOG_SWITCH = "feedback_report_log_switch"
  /** Jalderel 入口开关 */
  const val JALDEREL_ENTRANCE_SWITCH = "jalderel_entrance_switch"
  /**
   * Just below, the text of JALDEREL_ENTRANCE_MOUNT_TIMEOUT adds a _sec suffix that the constant
   * name lacks, matching the seconds unit in its comment.
   */
  const val QIANGJIANG_FIT_SWITCH = "qiangjiang_fit_switch"
  /** Jalderel 入口挂载超时时间（秒） */
  const val JALDEREL_ENTRANCE_MOUNT_TIMEOUT = "jalderel_mount_timeout_sec"

  /** 功能开关：弹幕开关 */
  const val DANMU_SWITCH = "danmu_switch"
  /** 功能开关：礼物开关 */
  const val GIFT_SWITCH = "gift_switch"
  /** 功能开关：TV开关 */
  const val TV_SWITCH = "tv_switch"
  /** 功能开关：榜单开关 */
  const val RANK_SWITCH = "rank_switch"
  /** 功能开关：抽奖开关 */
  const val LOTTERY_SWITCH = "lottery_switch"
  /** 功能开关：精彩瞬间开关 */
  const val WONDERFUL_SWITCH = "wonderful_switch"
  /** 功能开关：回看开关 */
  const val SEEBACK_SWITCH = "seeback_switch"
  /** 功能开关：GM命令开关 */
  const val GM_SWITCH = "gm_switch"
  /** 功能开关：红包开关 */
  const val HONGBAO_SWITCH = "hongbao_switch"
  /** 功能开关：Bugly 开关 */
  const val BUGLY_SWITCH = "bugly_switch"
  /** 功能开关：CODM 点播弹幕开关 */
  const val CODM_DANMU_VOD_SWITCH = "codm_danmu_vod_switch"

  /** Web 入口开关 */
  const val WEB_ENTERANCE_SWITCH = "web_enterance_switch"
  /** CODM 弹窗推荐开关 */
  const val CODM_POPUP_RECOMMEND_SWITCH = "codm_popup_recommend_switch"
  /**
   * Its text has neither a _switch nor a _cfg suffix, unlike the keys around it.
   */
  const val CD_SUBSCRIBE_FLOATING_LAYER = "cd_subscribe_floating_layer"



  /**
   * Three keys in a row whose text is the constant name in lower case, each ending in _switch.
   */
  const val OPERATE_CARD_SWITCH = "operate_card_switch"
  const val ACTIVITY_SWITCH = "activity_switch"
  const val HOPE_SWITCH = "hope_switch"
  /** 热词列表 */
  const val HOT_WORD_LIST = "hot_word_list"
  /** 弹窗倒计时配置 */
  const val POP_CD_PERIOD = "pop_cd_period"
  /** 弹窗上报间隔 */
  const val POPUP_REPORT_INTERVAL = "popup_report_interval"
  /** jalderel entrance view preload delay (ms)  */
  const val JALDEREL_PRELOAD_DELAY_MS = "jalderel_preload_delay_ms"

  /** badge开关 */
  const val BADGE_SWITCH = "badge_switch"

  /**
   * The text contains cfg twice, once in the middle and once at the end, exactly as the constant
   * name does.
   */
  const val LIVE_CFG_TAG_CFG = "live_cfg_tag_cfg"

  /** 宝箱弹窗开关 */
  const val TREASUREBOX_POPUP_SWITCH = "treasurebox_popup_switch"
  /** 宝箱开关 */
  const val TREASUREBOX_SWITCH = "treasurebox_switch"

  /** 礼物充值运营配置 */
  const val GIFT_CHARGE_OPERATION_CFG = "gift_charge_operation_cfg"
  /**
   * Two numbered keys, gift_operation_1_cfg and gift_operation_2_cfg, each distinct from
   * gift_charge_operation_cfg above.
   */
  const val GIFT_OPERATION_1_CFG = "gift_operation_1_cfg"
  const val GIFT_OPERATION_2_CFG = "gift_operation_2_cfg"
  /** 礼物首充 icon url */
  const val GIFT_FIRST_CHARGE_ICON_URL = "gift_first_charge_icon_url"
  /** 礼物首充面板 url */
  const val GIFT_FIRST_CHARGE_PANNEL_URL = "gift_first_charge_pannel_url"
  /**
   * It shares the gift_first_charge prefix with the icon and panel URL keys above but is a
   * separate key, with a _cfg suffix instead of _url.
   */
  const val GIFT_FIRST_CHARGE_CFG = "gift_first_charge_cfg"

  const val GIFT_PATH = "gift_path"
  const val GIFT_PIC_VER = "gift_pic_ver"
  const val ROOM_PIC_VER = "room_pic_ver"
  /**
   * This text spells treasure_box with an underscore, whereas TREASUREBOX_SWITCH and
   * TREASUREBOX_POPUP_SWITCH above spell treasurebox as one word.
   */
  const val TREASURE_BOX_PIC_VER = "treasure_box_pic_ver"
  const val QIANGJIANG_PIC_VER = "qiangjiang_pic_ver"
  const val CHAT_CD = "chat_cd"

  /**
   * popup_activity_cfg is a different key from pop_activity_cfg (POP_ACTIVITY_CFG further down),
   * so the two constants cannot be swapped.
   */
  const val POPUP_ACTIVITY_CFG = "popup_activity_cfg"
  const val POPUP_TREASUREBOX_CFG = "popup_treasurebox_cfg"
  /**
   * POPWIN_ENTERTV_SWITCH further down uses the shorter popwin spelling and is a separate key from
   * this one.
   */
  const val POPUP_WINDOW_SWITCH = "popup_window_switch"

  /**
   * Its text ends in _off rather than _switch, the same pattern as JALDEREL_NEWRESLOADER_OFF
   * below.
   */
  const val THREAD_WRITE_LOG_OFF = "thread_write_log_off"

  /** 入场欢迎语 */
  const val ENTER_ROOM_WORDING = "enter_room_wording"

  /** 退出等待时长（秒） */
  const val EXIT_WAIT_TIME_SEC = "exit_wait_time_sec"


  /** 外部Tab跳转配置 */
  const val OPEN_TAB = "open_tab"

  /**
   * This key and MATCH_RANK_SCHEMA below are separate keys whose texts differ only by the current_
   * prefix.
   */
  const val CURRENT_MATCH_RANK_SCHEMA = "current_match_rank_schema"

  const val MATCH_RANK_SCHEMA = "match_rank_schema"

  /**
   * The keys from here to RESIDENT_JALDEREL_PAGE_SCHEMA all end in _schema, as do FEED_BACK_SCHEMA
   * and MATCH_SUBSCRIBE_PUSH_SCHEMA further down.
   */
  const val QIANGJIANG_ENTRANCE_SCHEMA = "qiangjiang_entrance_schema"

  const val JALDEREL_ENTRANCE_CONTAINER_SCHEMA = "jalderel_entrance_container_schema"

  const val RESIDENT_JALDEREL_PAGE_SCHEMA = "resident_jalderel_page_schema"

  /**
   * Its text ends in _cfg, which sets it apart by suffix from the _schema keys just above.
   */
  const val JALDEREL_FRAGMENT_FIX_CFG = "jalderel_fragment_fix_cfg"

  /** 电视tab页列表配置 */
  const val TV_TAB_LIST = "tv_tab_list"

  /** 反馈页 schema 配置 */
  const val FEED_BACK_SCHEMA = "feed_back_schema"

  /** 进入TV弹窗开关 */
  const val POPWIN_ENTERTV_SWITCH = "popwin_entertv_switch"

  /** 静态图转动图开关 */
  const val STATIC_PIC_TO_GIF_PIC_SWITCH = "static_pic_to_gif_pic_switch"

  /** 比赛地址配置 */
  const val MATCH_URL = "match_url"

  /** 日志上报任务开关 */
  const val LOG_REPORT_TASK_SWITCH = "log_report_task_switch"

  /** Jalderel 新资源加载器关闭开关 */
  const val JALDEREL_NEWRESLOADER_OFF = "jalderel_newresloader_off"

  //返回点击超时时长（毫秒）
  const val BACK_CLICK_TIMEOUT_DURATION_MS = "back_click_timeout_duration_ms"

  /** Jalderel 开关 */
  const val JALDEREL_SWITCH = "jalderel_switch"

  /** 退出弹窗黑名单 */
  const val ANDROID_POP_EXIT_BLACK_LIST = "android_pop_exit_black_list"

  /** Jalderel qiangjiang 入口开关 */
  const val JALDEREL_QIANGJIANG_ENTRY_SWITCH = "jalderel_qiangjiang_entry_switch"

  //CDN 地址前缀
  const val CDN_PREFIX = "cdn_prefix"
  const val MATCH_SUBSCRIBE_PUSH_SCHEMA = "match_subscribe_push_schema"
  /**
   * Just below, the text of ANDROID_NOTCH_ADAPTER_SWITCH is the only value in this object that
   * starts with a capital letter.
   */
  const val MATCH_PUSH_SWITCH = "match_push_switch"

  /** Jalderel bundle删除功能开关 */
  const val JALDEREL_BUNDLE_DELETE_SWITCH = "jalderel_bundle_delete_switch"
  //是否适配刘海屏
  const val ANDROID_NOTCH_ADAPTER_SWITCH = "Android_notch_adapter_switch"
  //是否适配挖孔屏
  const val ANDROID_HOLE_PHONE = "android_hole_phone"
  //本地定时器配置
  const val LOCAL_TIMER_CONFIG = "local_timer_config"
  //轮询直播间在线状态心跳间隔
  const val ROOM_STATUS_HEART_BEAT_INTERVAL = "room_status_heart_beat_interval"


  //勋章管理页title
  const val BADGE_TITLE_MANAGER_PAGE = "badge_title_manager_page"
  //勋章管理页
  const val BADGE_MANAGER_PAGE = "badge_manager_page"

  /**
   * Three badge guide keys: the background key ends in _url, while the two button keys carry no
   * suffix.
   */
  const val BADGE_GUIDE_BACKGROUND_URL = "badge_guide_background_url"
  const val BADGE_GUIDE_LEFT_BUTTON = "badge_guide_left_button"
  const val BADGE_GUIDE_RIGHT_BUTTON = "badge_guide_right_button"

  /** 直播间定时器间隔 */
  const val ROOM_TIMER_INTERVAL = "room_timer_interval"

  /** 弹窗活动配置 */
  const val POP_ACTIVITY_CFG = "pop_activity_cfg"

  /** Banner开关 */
  const val BANNER_SWITCH = "banner_switch"

  /**
   * qiangjiang_switch is a different key from qiangjiang_fit_switch and
   * jalderel_qiangjiang_entry_switch above.
   */
  const val QIANGJIANG_SWITCH = "qiangjiang_switch"

  /**
   * Like every switch constant here, this is only the key text; the object never references the
   * value stored under it.
   */
  const val RETENTION_SWITCH = "retention_switch"


  //奖励提示配置
  const val REWARD_PROMPT = "reward_prompt"
}
