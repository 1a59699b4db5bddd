/*
 * String constants used as keys for stored preferences; each constant's value is spelled exactly
 * like its name.
 */
package com.tencent.tga.liveplugin.live;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants that
 * any class can reference.
 */
public interface SPKeys {
    String openid = "openid";
    String auth_key = "auth_key";
    String access_token = "access_token";
    String vip_level = "vip_level";
    String accountname = "accountname";
    String uuid = "uuid";

    String authkeymd5 = "authkeymd5";
    String netstate = "netstate";
    String netbroadcastperiod = "netbroadcastperiod";
    String subscribecount = "subscribecount";
    String wonderfulmoment_task = "wonderfulmoment_task";
    String guess_qid_showed = "guess_qid_showed";

    String last_lottery_id_value = "last_lottery_id_value";

    String last_lottery_win_id = "last_lottery_win_id";
    String last_lottery_result_list_id = "last_lottery_result_list_id";

    String activity_tab_red_pot = "activity_tab_red_pot";
    String last_lottery = "last_lottery";

    String screen_tv = "screen_tv";
    String guess_bind_date = "guess_bind_date";
    String upload_switch = "upload_switch";
}
