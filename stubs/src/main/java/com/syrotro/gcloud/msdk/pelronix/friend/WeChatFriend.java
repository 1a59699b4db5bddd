package com.syrotro.gcloud.msdk.pelronix.friend;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.api.friend.MSDKFriendReqInfo;
import com.syrotro.gcloud.msdk.core.friend.IFriend;
import com.syrotro.gcloud.msdk.pelronix.core.tools.IT;
import com.syrotro.gcloud.msdk.pelronix.login.WeChatLogin;

/**
 * Stand-in for the chat app channel's friend plugin. It needs the channel's sign-in: without it
 * every request answers {@link WeChatLogin#RET_NOT_SIGNED_IN}; when signed in, a request is taken
 * and answered 0. No friend list is served (none arrives).
 */
public class WeChatFriend implements IFriend {
    public WeChatFriend(String seqID) {
    }

    @Override
    public boolean isBackendSupported(int pixChannel, int serviceType, String seqID) {
        return false;
    }

    @Override
    public void share(MSDKFriendReqInfo info, String seqID, int observerID) {
        request(seqID, observerID);
    }

    @Override
    public void sendMessage(MSDKFriendReqInfo info, String seqID, int observerID) {
        request(seqID, observerID);
    }

    @Override
    public void addFriend(MSDKFriendReqInfo info, String seqID, int observerID) {
        request(seqID, observerID);
    }

    @Override
    public void queryFriends(String subChannel, int page, int count, boolean isInGame, String seqID, String extra) {
    }

    @Override
    public boolean needOpenid2Uid(int pixChannel, MSDKFriendReqInfo info, String seqID) {
        return false;
    }

    private static void request(String seqID, int observerID) {
        if (WeChatLogin.signedInOpenID() == null) {
            IT.onPluginRetCallback(observerID, new MSDKRet(WeChatLogin.RET_NOT_SIGNED_IN, 0, "not signed in"), seqID);
            return;
        }
        IT.onPluginRetCallback(observerID, new MSDKRet(0), seqID);
    }
}
