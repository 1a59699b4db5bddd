// Stand-in for the maker's video player SDK: its set-up, the log hook and the platform registration.
package com.tencent.superplayer.api;

import android.content.Context;

public class SuperPlayerSDKMgr {
    private static boolean sInited;
    private static ILogListener sLogListener;
    private static TVideoPlatformInfo sPlatformInfo;

    public interface ILogListener {
        int v(String tag, String msg);

        int d(String tag, String msg);

        int i(String tag, String msg);

        int w(String tag, String msg);

        int e(String tag, String msg);
    }

    public static void initSDK(Context context, int platformId, String guid, SuperPlayerSdkOption option) {
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }

    public static void setOnLogListener(ILogListener listener) {
        sLogListener = listener;
    }

    static void log(String tag, String msg) {
        ILogListener listener = sLogListener;
        if (listener != null) {
            listener.i(tag, msg);
        }
    }

    public static void registerTVideoPlatformInfo(TVideoPlatformInfo info) {
        sPlatformInfo = info;
    }

    public static TVideoPlatformInfo getPlatformInfo() {
        return sPlatformInfo;
    }
}
