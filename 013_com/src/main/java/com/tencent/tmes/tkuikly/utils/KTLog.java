package com.tencent.tmes.tkuikly.utils;

import android.util.Log;

import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;

/**
 * The page layer's log: written through the host service's log, or to the system log when there
 * is no host service.
 */
public class KTLog {
    private static final int LEVEL_D = 1;
    private static final int LEVEL_I = 2;
    private static final int LEVEL_W = 3;
    private static final int LEVEL_E = 4;

    public static void d(String tag, String msg) {
        log(LEVEL_D, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LEVEL_I, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LEVEL_W, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LEVEL_E, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        ITMESKHostService hostService = TMESKServiceManager.getServiceInstance();
        if (hostService != null) {
            hostService.log(level, tag, msg);
        } else if (msg != null) {
            Log.println(Log.DEBUG + level - LEVEL_D, tag, msg);
        }
    }
}
