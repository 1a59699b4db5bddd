package com.tencent.tga.liveplugin.live.common.broadcast;

import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgBean;

import java.util.List;

/**
 * The live room's events, published through NotificationCenter by their class.
 */
public class LiveEvent {

    /**
     * A chat line or danmaku the user sends.
     */
    public static class SendMsg {
        /**
         * Fields are public, and one instance reaches every subscriber, so a subscriber that
         * changes a field changes it for the rest.
         */
        public String msg;
        public boolean needReport;
        public boolean isHotWord;
        public int reportType;
        public int msgType;

        public SendMsg(String msg, boolean needReport, boolean isHotWord, int reportType, int msgType) {
            this.msg = msg;
            this.needReport = needReport;
            this.isHotWord = isHotWord;
            this.reportType = reportType;
            this.msgType = msgType;
        }
    }

    /**
     * A line the room shows in its chat itself.
     */
    public static class LocalChatMsg {
        public ChatMsgBean msg;
        /**
         * Not set by the constructor; it stays 0 unless the sender assigns it.
         */
        public int type;

        public LocalChatMsg(ChatMsgBean msg) {
            this.msg = msg;
        }
    }

    /**
     * The stream switches to another room (null: to the next that is on air).
     */
    public static class LiveLineChange {
        public RoomInfoBean roomInfo;

        public LiveLineChange(RoomInfoBean roomInfo) {
            this.roomInfo = roomInfo;
        }
    }

    public static class SwitchChannel {
        public RoomInfoBean roomInfo;
        public String from;

        public SwitchChannel(RoomInfoBean roomInfo, String from) {
            this.roomInfo = roomInfo;
            this.from = from;
        }
    }

    public static class MatchTabClickEvent {
        public String channelType;
        /**
         * The list is held as given, not copied.
         */
        public List<RoomInfoBean> roomList;

        public MatchTabClickEvent(String channelType, List<RoomInfoBean> roomList) {
            this.channelType = channelType;
            this.roomList = roomList;
        }
    }

    /**
     * The network changed: 1 mobile, 2 Wi-Fi, 3 none.
     */
    public static class NetWorkStateChange {
        public int state;

        public NetWorkStateChange(int state) {
            this.state = state;
        }
    }

    public static class LotteryEntryClose {
        public boolean isClose;
        public int from;

        public LotteryEntryClose(boolean isClose, int from) {
            this.isClose = isClose;
            this.from = from;
        }
    }

    /**
     * Has no fields: the event class alone is the message.
     */
    public static class UpdateZhuWeiCoin {
    }

    /**
     * Switch the title tab to the given id, with the web page's parameters.
     */
    public static class TagJump {
        public int tabId;
        public String webParams;

        public TagJump(int tabId, String webParams) {
            this.tabId = tabId;
            this.webParams = webParams;
        }
    }

    public static class OpenTreasureBoxDataListPanel {
        public String source;

        public OpenTreasureBoxDataListPanel(String source) {
            this.source = source;
        }
    }

    public static class OpenQiangJiangPanel {
        public String source;

        public OpenQiangJiangPanel(String source) {
            this.source = source;
        }
    }

    /**
     * Carries no data either; only its class matters.
     */
    public static class PlayerResume {
    }

    public static class PlayerStop {
        public boolean isStop;

        public PlayerStop(boolean isStop) {
            this.isStop = isStop;
        }
    }
}
