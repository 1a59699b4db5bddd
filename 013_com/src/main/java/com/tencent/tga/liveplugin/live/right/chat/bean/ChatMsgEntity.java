package com.tencent.tga.liveplugin.live.right.chat.bean;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.ChatMsg;
import com.tencent.tga.liveplugin.networkutil.PBDataUtils;

/**
 * One chat or operation message of the room, as the chat list and the danmaku layer show it.
 */
public class ChatMsgEntity {
    /**
     * All text fields start empty, not null.
     */
    public String roomId = "";
    public String name = "";
    public String text = "";
    public String nickUrl = "";
    /**
     * True for the user's own messages.
     */
    public boolean isSel = false;
    /**
     * msg() never sets this, so chat broadcasts keep the room chat type. Their kind goes to
     * subType.
     */
    public int msgType = BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue();
    public int subType = 0;
    /**
     * 1 chat only, 2 chat and danmaku.
     */
    public int showType = 1;
    public String color = "";
    /**
     * msg() leaves both danmaku colours empty, so the danmaku layer uses its fallback colours.
     */
    public String danmaBackgroundColor = "";
    public String danmaTextColor = "";
    public String bageId = "";
    public String medalId = "";
    public String teamMedalId = "";
    public String teamMedalLevel = "";

    /**
     * A chat broadcast as a message of the room.
     */
    public static ChatMsgEntity msg(ChatMsg msg) {
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.roomId = PBDataUtils.byteString2String(msg.room_id);
        entity.name = PBDataUtils.byteString2String(msg.nick);
        entity.text = PBDataUtils.byteString2String(msg.text_msg);
        entity.nickUrl = PBDataUtils.byteString2String(msg.face);
        entity.color = PBDataUtils.byteString2String(msg.color);
        entity.bageId = PBDataUtils.byteString2String(msg.badge_id);
        entity.medalId = PBDataUtils.byteString2String(msg.medal_id);
        entity.teamMedalId = PBDataUtils.byteString2String(msg.team_medal_id);
        entity.teamMedalLevel = PBDataUtils.byteString2String(msg.team_medal_level);
        // The broadcast's msg_type is stored as subType, not msgType.
        entity.subType = PBDataUtils.integer2int(msg.msg_type);
        return entity;
    }
}
