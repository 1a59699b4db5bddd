package com.tencent.tmes.tkuikly.biz;

import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.tkuikly.host.TMESNotifyService;

import org.json.JSONObject;

/**
 * Pushes native state to the Jalderel side as global notifications; each method sends one named
 * event with a JSON payload.
 */
public class KNotifyManager {
    private static final String TAG = "KNotifyManager";

    public static void notifyRoomInfoToJalderel(RoomInfoBean bean) {
        if (bean != null) {
            TMESNotifyService.sendGlobalNotify("updateRoomInfo", bean.toJson());
        }
    }

    /**
     * Maps the native code onto the value passed to getJalderelNetType: 0 becomes -1, 1 becomes 0, 2
     * becomes 1, and any other input stays -1.
     */
    public static void notifyNetStatusToJalderel(int netStatus) {
        int status = -1;
        switch (netStatus) {
            case 0:
                status = -1;
                break;

            case 1:
                status = 0;
                break;

            case 2:
                status = 1;
                break;

            default:
                break;
        }
        TMESNotifyService.sendGlobalNotify("networkStatusChanged",
                NetUtils.netWorkStatusToJson(NetUtils.getJalderelNetType(status)));
    }

    public static void notifyTicketsToJalderel() {
        JSONObject pageDataJSON = Globals.getMSDKTickets().toJsonWithSToken();
        // The payload is logged only in white-list or debug builds, so it stays out of normal
        // logs.
        if (Configs.isWhite || Configs.isDebug) {
            TMELog.d(TAG, "notifyTicketsToJalderel pageDataJSON:" + pageDataJSON);
        }
        TMESNotifyService.sendGlobalNotify("updateTicketsInfo", pageDataJSON);
    }
}
