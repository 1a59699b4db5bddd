package com.syrotro.gcloud.msdk.pelronix.friend;

/**
 * Stand-in for the QQ channel's friend plugin; it answers as the chat app's ({@link WeChatFriend}):
 * "not signed in" until the player has signed in, else a request is taken and answered 0.
 */
public class QQFriend extends WeChatFriend {
    public QQFriend(String seqID) {
        super(seqID);
    }
}
