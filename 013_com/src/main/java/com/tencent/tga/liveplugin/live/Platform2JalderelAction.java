/*
 * Sends named actions from native code to the jalderel page layer as a notify event. Each event
 * carries a JSON object with an "action" string and, when supplied, a "data" object.
 */
package com.tencent.tga.liveplugin.live;

import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.host.TMESNotifyService;

import org.json.JSONObject;

/**
 * 原生代码通知 jalderel 的 action 定义及发送
 */
public class Platform2JalderelAction {

    /**
     * 数据字段Key
     */
    private static final String PAGE_DATA_KEY_ACTION = "action";
    /**
     * 数据字段Key
     */
    private static final String PAGE_DATA_KEY_DATA = "data";

    /**
     * action 的定义内容
     */
    public static final String ACTION_EXIT_ROOM = "EXIT_ROOM";
    /**
     * These action strings must match what the jalderel side listens for.
     */
    public static final String ACTION_ENTER_ROOM = "ENTER_ROOM";

    public static final String SIGN_CHANGED = "signinChanged";//签到状态变化
    public static final String TREASURE_BOX_CHANGED = "treasureBoxChanged";//宝箱状态变化
    public static final String ACTION_EXIT_TV = "exitTV";


    /**
     * 原生代码调用 jalderel 的方法
     */
    public static void sendAction(String action) {
        // Same as the two-argument form, with no data key in the payload.
        sendAction(action, null);
    }

    /**
     * A failed put is only printed, and the notify is still sent with whatever keys were set.
     * Example: sendAction(ACTION_EXIT_TV) sends {"action":"exitTV"} with no data key.
     */
    public static void sendAction(String action, JSONObject userData) {
        JSONObject pageData = new JSONObject();
        try {
            pageData.put(PAGE_DATA_KEY_ACTION, action);
            if (userData != null) {
                pageData.put(PAGE_DATA_KEY_DATA, userData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TMESNotifyService.sendNotify(TMESPageEvent.obtainNotifyPageEvent(pageData));
    }

}
