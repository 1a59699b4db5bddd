package com.syrotro.gcloud.msdk.core.friend;

import com.syrotro.gcloud.msdk.api.friend.MSDKFriendReqInfo;

/** A channel's friend plugin (class com.syrotro.gcloud.msdk.pelronix.friend.&lt;Channel&gt;Friend). */
public interface IFriend {
    boolean isBackendSupported(int pixChannel, int serviceType, String seqID);

    void share(MSDKFriendReqInfo info, String seqID, int observerID);

    void sendMessage(MSDKFriendReqInfo info, String seqID, int observerID);

    void addFriend(MSDKFriendReqInfo info, String seqID, int observerID);

    void queryFriends(String subChannel, int page, int count, boolean isInGame, String seqID, String extra);

    boolean needOpenid2Uid(int pixChannel, MSDKFriendReqInfo info, String seqID);
}
