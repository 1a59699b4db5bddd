package com.tencent.tga.liveplugin;

import android.content.Context;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.live.TGAPlayerManager;
import com.tencent.tga.liveplugin.live.common.broadcast.manager.PlayBroadcastManager;
import com.tencent.tga.liveplugin.live.common.proxy.NetAdapter;
import com.tencent.tme.apngplayer.ApngImageLoader;
import com.tencent.tme.log.TMELog;

/**
 * Starts what the live room runs on: the image loaders, the player SDK, the long connection and
 * the room's broadcast listeners. The config request times are kept for the start report.
 */
public class LivePlugin {
    private static final String TAG = "LivePlugin";
    /**
     * The video platform this app plays as, and its channel.
     */
    private static final int PLAYER_PLATFORM_ID = 4830201;
    private static final String PLAYER_CHANNEL_ID = "v5000";

    public static long BEGIN_ROOM_CONFIG_TIME = 0;
    public static long END_ROOM_CONFIG_TIME = 0;
    public static long BEGIN_COMMON_CONFIG_TIME = 0;
    public static long END_COMMON_CONFIG_TIME = 0;

    private static LivePlugin sInstance;

    public static synchronized LivePlugin getInstance() {
        if (sInstance == null) {
            sInstance = new LivePlugin();
        }
        return sInstance;
    }

    public void initTXPlayerSdk(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            TMELog.e(TAG, "no version name: " + e.getMessage());
        }
        TGAPlayerManager.initPlayer(context, PLAYER_PLATFORM_ID, PLAYER_CHANNEL_ID, appVersion);
    }

    /**
     * Everything here may run again when the room is opened again.
     */
    public void init(Context context) {
        ImageLoaderUitl.getInstance().init(context);
        ApngImageLoader.getInstance().init(context);
        NetAdapter.getInstance().initMinaConnect();
        PlayBroadcastManager.getInstance().unRegisterBroadcast();
        PlayBroadcastManager.getInstance().registerBroadcast();
    }
}
