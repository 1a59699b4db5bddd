// Stand-in for the maker's video player SDK: its start and settings.
package com.tencent.superplayer.api;

import android.content.Context;

public class SuperPlayerSDKMgr {
    static TVideoPlatformInfo platformInfo;

    public static void setDeviceInfo(String a, String b, String c, String d, String e) {
    }

    public static void initSDK(Context context, int platform, String dataDir, SuperPlayerSdkOption option) {
    }

    public static void setOnLogListener(ILogListener listener) {
    }

    public static void registerTVideoPlatformInfo(TVideoPlatformInfo info) {
        platformInfo = info;
    }

    public interface ILogListener {
        int v(String tag, String msg);

        int d(String tag, String msg);

        int i(String tag, String msg);

        int w(String tag, String msg);

        int e(String tag, String msg);
    }
}
