/*
 * Initializes the video player SDK in initPlayer. It sets a device identifier option, starts the
 * SDK on the application context, optionally forwards SDK log output to TMELog, and registers the
 * package name, platform, channel and the appVersion argument as app key. Any exception is printed
 * and skips the remaining steps, so a failure before registration leaves the platform info
 * unregistered. The private helpers compute a debug-or-test condition from the APK flags and
 * Configs.ENVIRONMENT.
 */
package com.tencent.tga.liveplugin.live;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.tencent.superplayer.api.SuperPlayerSDKMgr;
import com.tencent.superplayer.api.SuperPlayerSdkOption;
import com.tencent.superplayer.api.TVideoPlatformInfo;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tme.log.TMELog;

import java.util.UUID;

/**
 * 播放器初始化接口
 */
public class TGAPlayerManager {

    private static final String TAG = "TGAPlayerManager";

    /**
     * 初始化播放器
     */
    public static void initPlayer(Context context, int platformId, String channelId, String appVersion) {
        // A null context returns at once without touching the SDK.
        if (context == null) {
            return;
        }
        try {
            TMELog.e(TAG, "initPlayer begin， qimei=" + Globals.getGameBean().getQimei());
            // 腾讯视频播放器SDK配置项的初始化
            SuperPlayerSdkOption sdkOption = SuperPlayerSdkOption.option();
            // When the game bean has no qimei, a random UUID is used, so the identifier differs on
            // every initialization.
            sdkOption.beaconQimei36 = TextUtils.isEmpty(Globals.getGameBean().getQimei()) ? UUID.randomUUID().toString() : Globals.getGameBean().getQimei();
            SuperPlayerSDKMgr.initSDK(context.getApplicationContext(), platformId, null, sdkOption);
            // Log forwarding depends only on the remote config switch player_log_switch.
            boolean on = GlobalConfig.getBoolean("player_log_switch");
            TMELog.e(TAG, "player log on:" + on);
            if (on) {
                // Each level goes to the TMELog call of the same level under a combined tag, e.g.
                // SDK tag X becomes TGAPlayerManager|X, and each returns 0.
                SuperPlayerSDKMgr.setOnLogListener(new SuperPlayerSDKMgr.ILogListener() {
                    @Override
                    public int v(String tag, String msg) {
                        TMELog.v(TAG + "|" + tag, msg);
                        return 0;
                    }

                    @Override
                    public int d(String tag, String msg) {
                        TMELog.d(TAG + "|" + tag, msg);
                        return 0;
                    }

                    @Override
                    public int i(String tag, String msg) {
                        TMELog.i(TAG + "|" + tag, msg);
                        return 0;
                    }

                    @Override
                    public int w(String tag, String msg) {
                        TMELog.w(TAG + "|" + tag, msg);
                        return 0;
                    }

                    @Override
                    public int e(String tag, String msg) {
                        TMELog.e(TAG + "|" + tag, msg);
                        return 0;
                    }
                });
            }
            //平台信息的注册
            SuperPlayerSDKMgr.registerTVideoPlatformInfo(new TVideoPlatformInfo.Builder()
                    .pkgName(context.getPackageName())  //apk包名
                    .platform(platformId) //登录平台
                    .sdtfrom(channelId)  //渠道ID
                    .appKey(appVersion)
                    .build());
            TMELog.e(TAG, "initPlayer end");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when the APK is debuggable or the environment counts as a test one; both inputs are
     * logged at error level.
     */
    private static boolean isPlayerLogSwitchON(Context context) {
        boolean isDebug = isApkInDebug(context);
        boolean isTGATestEvn = isTGATestEvn();
        TMELog.e(TAG, "isApkInDebug : " + isDebug);
        TMELog.e(TAG, "isTGATestEvn : " + isTGATestEvn);
        return isDebug || isTGATestEvn;
    }

    /**
     * Checks FLAG_DEBUGGABLE in the application info; any exception yields false.
     */
    private static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any ENVIRONMENT value of 3 or below counts as a test environment.
     */
    private static boolean isTGATestEvn() {
        return Configs.ENVIRONMENT <= 3;
    }

}
