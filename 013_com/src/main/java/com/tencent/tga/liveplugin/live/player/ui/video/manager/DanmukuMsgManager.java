/*
 * Sends a viewer's chat line from the player and shows it both as an on-video danmaku and in the
 * side chat list. send enforces a configurable cooldown, sendChatMsg either posts the line to the
 * chat service or, for lottery messages, skips the server, and on success sendDanmuMsg builds a
 * local ChatMsgEntity carrying the user's badge data. addTextAndDanmuMsg and addMsg are also
 * public entry points for entities from elsewhere. The danmu_switch flag gates only the overlay,
 * while the message type and room decide whether the chat list gets the entry.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.manager;

import android.text.TextUtils;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.MsgType;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.live.right.ChatUitl;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity;
import com.tencent.tga.liveplugin.live.right.event.RightViewEvent;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tme.log.TMELog;

import java.util.Random;

import tencent.tmes.badge.bean.BadgeManager;
import tencent.tmes.badge.bean.UserAdornInfo;

public class DanmukuMsgManager {
    private static final String TAG = "MsgSender";
    /**
     * Epoch milliseconds of the last accepted send; starting at 0 lets the first send always pass
     * the cooldown check.
     */
    private long mLastSendMsgTime = 0;
    private PlayView mPlayView;
    private Random mRandom = new Random();

    public DanmukuMsgManager(PlayView view) {
        this.mPlayView = view;
    }

    /**
     * 发送消息
     *
     * @param msgStr     消息内容
     * @param needReport 是否上报
     * @param msgType    上报参数
     * @param seq        消息类型
     */
    public void send(String msgStr, final boolean needReport, final int msgType, int seq) {
        // chat_cd is read in seconds (default 5) and turned into milliseconds, so the default
        // cooldown is 5000 ms.
        final int cdTime = GlobalConfig.getInt("chat_cd", 5) * 1000;
        TMELog.d(TAG, "chat cd = " + cdTime + ", msgType : " + seq);
        if (msgStr != null && msgStr.length() > 0) {
            // Strictly greater than the cooldown; the timestamp is updated before sending, so a
            // failed server post still consumes the cooldown.
            if (System.currentTimeMillis() - mLastSendMsgTime > cdTime) {
                mLastSendMsgTime = System.currentTimeMillis();
                // The random number fills sendChatMsg's seq slot and this method's seq argument
                // fills its msgType slot.
                sendChatMsg(msgStr, mRandom.nextInt(), seq);
                if (needReport) {
                    ReportManager.getInstance().report_TVWordBarrageHotWordSend(LiveInfo.mRoomId, msgType, PlayView.isFullscreen() ? 1 : 0);
                }

            } else {

                // The rejection toast is posted 500 ms later, so the remaining time it shows
                // already includes that delay.
                mPlayView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayView == null) return;
                        // Whole seconds left, e.g. a 5000 ms cooldown with 2300 ms elapsed at
                        // toast time gives 5 - 2 = 3; values outside 1..100 are shown as 1.
                        long restTime = cdTime / 1000 - Math.abs((System.currentTimeMillis() - mLastSendMsgTime) / 1000);
                        if (restTime > 100 || restTime < 1) {
                            restTime = 1;
                        }
                        ToastUtil.show(mPlayView.getContext(), String.format("发言过于频繁，请%s秒后再试", restTime));

                    }
                }, 500);

            }
        }
    }

    /**
     * 发送弹幕消息
     * @param msgStr 消息文本
     * @param seq 序号
     * @param msgType 消息类型
     */
    public void sendChatMsg(final String msgStr, final int seq, final int msgType) {
        // Without a current room nothing is sent or shown.
        if (TextUtils.isEmpty(LiveInfo.mRoomId)) {
            return;
        }

        // A lottery-type message is only echoed locally with the same fields sendDanmuMsg sets; no
        // chat request is made.
        if (msgType == MsgType.kMsgTypeLotteryMsg.ordinal()){
            ChatMsgEntity msg = new ChatMsgEntity();
            msg.roomId = LiveInfo.mRoomId;
            msg.name = Globals.getGameBean().getNikeName();
            msg.text = msgStr;
            msg.isSel = true;
            msg.msgType = BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue();
            msg.bageId = LiveShareUitl.getCurrentBadgeId();
            UserAdornInfo mUserAdornInfo = BadgeManager.INSTANCE.getUserAdornInfo();
            msg.medalId = mUserAdornInfo.getBadgeActId();
            msg.teamMedalId = mUserAdornInfo.getBadgeId();
            msg.teamMedalLevel = mUserAdornInfo.getBadgeLevelStr();
            addTextAndDanmuMsg(msg);
        }else {

        UserAdornInfo mUserAdornInfo = BadgeManager.INSTANCE.getUserAdornInfo();

        String nickName = Globals.getGameBean().getNikeName();
        // The request carries room, text, seq, type, colour, time in epoch seconds, level and
        // badge data; an empty nickname is sent as the fixed "Test", and matchid is empty when no
        // match is current.
        HttpRepos.doChat()
                .addJsonParam("roomid", LiveInfo.mRoomId)
                .addJsonParam("chat_text", msgStr)
                .addJsonParam("seq", seq)
                .addJsonParam("msg_type", msgType)
                .addJsonParam("gameid", Configs.tmeGameId)
                .addJsonParam("color_rgb", ChatUitl.getChatColorHex())
                .addJsonParam("datetime", System.currentTimeMillis() / 1000)
                .addJsonParam("nick_name", TextUtils.isEmpty(nickName) ? "Test" : nickName)
                .addJsonParam("game_level", Globals.getGameBean().getUserLevel())
                .addJsonParam("team_badgeid", mUserAdornInfo.getBadgeId())
                .addJsonParam("team_badge_level", mUserAdornInfo.getBadgeLevelStr())
                .addJsonParam("active_badge_id", mUserAdornInfo.getBadgeActId())
                .addJsonParam("matchid", LiveInfo.mCurMatch != null ? LiveInfo.mCurMatch.getMatch_id() : "")

                .success((nullobject) -> {
                    // The line appears on screen only after the server accepts it.
                    sendDanmuMsg(msgStr);

                })
                .failed((errcode, msg) -> {
                    // Only error codes 3 and 4 surface the server's message to the user; other
                    // failures are silent.
                    if (errcode == 3 || errcode == 4) {
                        ToastUtil.show(mPlayView.getContext(), msg);
                    }
                })
                .post();
    }
    }

    private void sendDanmuMsg(String msgStr) {
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.roomId = LiveInfo.mRoomId;
        msg.name = Globals.getGameBean().getNikeName();
        msg.text = msgStr;
        msg.isSel = true;
        msg.msgType = BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue();
        msg.bageId = LiveShareUitl.getCurrentBadgeId();
        UserAdornInfo mUserAdornInfo = BadgeManager.INSTANCE.getUserAdornInfo();
        msg.medalId = mUserAdornInfo.getBadgeActId();
        msg.teamMedalId = mUserAdornInfo.getBadgeId();
        msg.teamMedalLevel = mUserAdornInfo.getBadgeLevelStr();
        addTextAndDanmuMsg(msg);
    }

    public void addTextAndDanmuMsg(ChatMsgEntity msg) {
        // Blank or whitespace-only text is dropped; an empty sender name is replaced by a single
        // space before display.
        if (msg != null && !TextUtils.isEmpty(msg.text.trim())) {
            if (TextUtils.isEmpty(msg.name)){
                msg.name = " ";
            }
            addMsg(msg);
        }

    }

    public void addMsg(ChatMsgEntity msg) {
        // The overlay is controlled by the danmu_switch flag, independently of the chat-list
        // routing below.
        if (GlobalConfig.getBoolean("danmu_switch")) {//控制弹幕开关发送弹幕消息
            mPlayView.mPlayerStateView.addMsg(msg);
        }
        TMELog.e(TAG, "1 entity.subType" + msg.subType + " entity.showType " + msg.showType);

        if (msg.msgType == BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue()) { //普通发言消息
            //判断是否为当前房间的消息
            if (TextUtils.isEmpty(msg.roomId) || TextUtils.equals(LiveInfo.mRoomId, msg.roomId)) {
                addChatMsg(msg);
            }
        } else if (msg.msgType == BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_MSG.getValue()) { //操作消息
            //增加聊天框显示信息
            TMELog.e(TAG, "2 entity.subType" + msg.subType + " entity.showType " + msg.showType);
            // Operation messages always reach the chat list; the showType/subType check below only
            // adds a log line.
            addChatMsg(msg);

            if (msg.showType == 2 && msg.subType != 3 && msg.subType != 6) {
                TMELog.e(TAG, "3 entity.subType" + msg.subType + " entity.showType " + msg.showType);
            }

        }
    }

    private void addChatMsg(final ChatMsgEntity msg) {
        RightViewEvent.Companion.showChatMsg(msg);
    }
}
