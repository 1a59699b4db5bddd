/*
 * Forwards friend and share requests to a plugin instance found by name. The two query methods,
 * isBackendSupported and needOpenid2Uid, run on the calling thread and return the plugin's answer.
 * share, sendMessage, addFriend and queryFriends return nothing; each wraps its plugin call in a
 * Runnable passed to ThreadUtils.runOnMainThread. Every method except queryFriends first parses
 * infoStr into MSDKFriendReqInfo.
 */
package com.syrotro.gcloud.msdk.api.friend;

import com.syrotro.gcloud.msdk.core.friend.IFriend;
import com.syrotro.gcloud.msdk.tools.ThreadUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Friend plugin bridge: name "X" resolves to com.syrotro.gcloud.msdk.pelronix.friend.XFriend, built with
 * a String constructor and cached per name.
 */
public class MSDKPluginFriend {
    /**
     * Shared by all the methods and never cleared. An instance built on the first call for a name
     * keeps that call's seqID in its constructor, while later calls pass their seqID only as an
     * argument.
     */
    private static HashMap<String, IFriend> friendPlugins = new HashMap<String, IFriend>();

    /**
     * 通过类名，反射创建对象
     */
    private static Object newInstance(String className, String seqID) throws Exception {
        Class<?> objectClass = Class.forName(className);
        Constructor<?> cons = objectClass.getConstructor(String.class);
        return cons.newInstance(seqID);
    }

    /**
     * 获取插件实例，不存在时创建并缓存
     */
    private static Object getFriendInstance(String pluginName, String seqID) throws Exception {
        IFriend iFriend = friendPlugins.get(pluginName);
        if (iFriend == null) {
            String className = String.format("com.syrotro.gcloud.msdk.pelronix.friend.%sFriend", pluginName);
            // A class that is not an IFriend fails here with ClassCastException before anything is
            // cached.
            iFriend = (IFriend) newInstance(className, seqID);
            friendPlugins.put(pluginName, iFriend);
        }
        return iFriend;
    }

    /**
     * 后台是否支持
     */
    public static boolean isBackendSupported(String pluginName, int pixChannel, int serviceType, String seqID) throws Exception {
        IFriend iFriend = (IFriend) getFriendInstance(pluginName, seqID);
        return iFriend.isBackendSupported(pixChannel, serviceType, seqID);
    }

    /**
     * 分享
     */
    public static void share(String pluginName, String infoStr, String seqID, final int observerID)
            throws Exception {
        // The JSON is parsed before the plugin lookup, so bad infoStr throws JSONException even
        // when no plugin has been created yet.
        final MSDKFriendReqInfo friendInfo = new MSDKFriendReqInfo(infoStr);
        final IFriend iFriend = (IFriend) getFriendInstance(pluginName, seqID);
        // seqID is copied into a final local because the anonymous Runnable can only capture final
        // variables.
        final String newSeqID = seqID;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                iFriend.share(friendInfo, newSeqID, observerID);
            }
        });
    }

    /**
     * 发消息
     */
    public static void sendMessage(String pluginName, String infoStr, String seqID, final int observerID)
            throws Exception {
        final MSDKFriendReqInfo friendInfo = new MSDKFriendReqInfo(infoStr);
        final IFriend iFriend = (IFriend) getFriendInstance(pluginName, seqID);
        final String newSeqID = seqID;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                iFriend.sendMessage(friendInfo, newSeqID, observerID);
            }
        });
    }

    /**
     * 加好友
     */
    public static void addFriend(String pluginName, String infoStr, String seqID, final int observerID)
            throws Exception {
        final MSDKFriendReqInfo friendInfo = new MSDKFriendReqInfo(infoStr);
        final IFriend iFriend = (IFriend) getFriendInstance(pluginName, seqID);
        final String newSeqID = seqID;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                iFriend.addFriend(friendInfo, newSeqID, observerID);
            }
        });
    }

    /**
     * 拉取好友列表
     */
    public static void queryFriends(String pluginName, final String subChannel, final int page, final int count, final boolean isInGame, String seqID, final String extra)
            throws Exception {
        // No infoStr is parsed here; page, count, isInGame and extra reach the plugin unchanged,
        // with no range check.
        final IFriend iFriend = (IFriend) getFriendInstance(pluginName, seqID);
        final String newSeqID = seqID;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                iFriend.queryFriends(subChannel, page, count, isInGame, newSeqID, extra);
            }
        });

    }

    /**
     * 是否需要将openid转换为uid
     */
    public static boolean needOpenid2Uid(String pluginName, int pixChannel, String infoStr, String seqID)
            throws Exception {
        // Unlike share, this parses the request and answers on the calling thread, with no handoff
        // to ThreadUtils.
        MSDKFriendReqInfo friendInfo = new MSDKFriendReqInfo(infoStr);
        IFriend iFriend = (IFriend) getFriendInstance(pluginName, seqID);
        return iFriend.needOpenid2Uid(pixChannel, friendInfo, seqID);
    }
}
