package com.tencent.tga.liveplugin.base.task;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.report.ReportManager;

/**
 * Work done when the room opens.
 */
public class AppInitializeTaskExecutor {

    /**
     * Reports entering the TV with the device and the player's entry point.
     */
    public static void reportEnterTVInfo() {
        // Every value is sent as a string: the device model, the SDK level and the enter-TV time.
        ReportManager.getInstance().commonReportFun("EnterTV", true,
                Configs.modleName, String.valueOf(Configs.getSDKInt()), String.valueOf(Globals.getGameBean().getEnterTVTime()));
    }
}
