/*
 * Handles two Kuikly calls by publishing events on the default NotificationCenter. Player control
 * parses a JSON string and publishes either a stop or a resume event. Pop-window close publishes a
 * TMESTreasureCloseEvent.
 */
package com.tencent.tmes.tkuikly.host;

import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.tkuikly.common.TMESPlayerResume;
import com.tencent.tmes.tkuikly.common.TMESPlayerStop;
import com.tencent.tmes.tkuikly.common.TMESTreasureCloseEvent;

import org.json.JSONObject;

/**
 * kuikly发来的通用接口
 */
public class TMESBizService {
    public static final String CONTROL_PLAYER_STATE = "controlPlayerState";
    public static final String CLOSE_ANDROID_POP_WINDOW = "closeAndroidPopWindow";
    private static final String TAG = "TMESBizService";
    private static final String CONTENT = "content";

    /**
     * 播放器状态控制
     *
     * @param jsonStr {"content": 1,"userStop":0}
     */
    public void setControlPlayerState(String jsonStr) {
        TMELog.d(TAG, "setControlPlayerState jsonStr:" + jsonStr);
        if (jsonStr == null || "".equals(jsonStr)) {
            TMELog.e(TAG, "setControlPlayerState failed, params empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int content = jsonObject.optInt(CONTENT, 0);
            int userStop = jsonObject.optInt("userStop", 0);
            // Only content equal to 1 publishes stop; any other value, including a missing key
            // that defaults to 0, publishes resume. E.g. {"content":1,"userStop":1} gives
            // TMESPlayerStop(true), while {"content":0} gives TMESPlayerResume.
            boolean enablePlayer = content == 1;
            // userStop only reaches the stop event; it is ignored on resume.
            boolean isUserStop = userStop == 1;
            if (enablePlayer) {
                NotificationCenter.defaultCenter().publish(new TMESPlayerStop(isUserStop));
            } else {
                NotificationCenter.defaultCenter().publish(new TMESPlayerResume());
            }
            TMELog.d(TAG, "setControlPlayerState enable:" + enablePlayer);
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 通知关闭Android弹窗
     */
    public void closeAndroidPopWindow() {
        TMELog.d(TAG, "closeAndroidPopWindow is called ");
        NotificationCenter.defaultCenter().publish(new TMESTreasureCloseEvent());
    }

}
