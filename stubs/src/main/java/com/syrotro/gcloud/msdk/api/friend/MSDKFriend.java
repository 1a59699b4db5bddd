package com.syrotro.gcloud.msdk.api.friend;

import com.syrotro.gcloud.msdk.pelronix.core.tools.IT;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

/**
 * Stand-in for the friend module of the MSDK native library: it hands a share to the channel's
 * friend plugin (MSDKPluginFriend), as the native side does; the plugin's answer goes to the
 * script side under {@link #OBSERVER_ID}. A channel without a plugin drops the request.
 */
public class MSDKFriend {
    public static final int OBSERVER_ID = 0;

    public static void share(MSDKFriendReqInfo info, String channel) {
        try {
            MSDKPluginFriend.share(channel, info.toJSONString(), IT.createSequenceId(), OBSERVER_ID);
        } catch (Exception e) {
            MSDKLog.e("", "share to " + channel + " failed: " + e);
        }
    }

    public static void sendMessage(MSDKFriendReqInfo info, String channel) {
        try {
            MSDKPluginFriend.sendMessage(channel, info.toJSONString(), IT.createSequenceId(), OBSERVER_ID);
        } catch (Exception e) {
            MSDKLog.e("", "send message to " + channel + " failed: " + e);
        }
    }
}
