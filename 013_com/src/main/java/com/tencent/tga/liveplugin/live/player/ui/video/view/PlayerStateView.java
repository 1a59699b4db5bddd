package com.tencent.tga.liveplugin.live.player.ui.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.tencent.tga.liveplugin.live.right.ChatUitl;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity;
import com.tencent.tmes.danmu.DanmuData;
import com.tencent.tmes.danmu.DanmuView;

/**
 * The danmaku layer over the stream: each message flies across as one danmaku.
 */
public class PlayerStateView extends DanmuView {

    public PlayerStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMsg(ChatMsgEntity msg) {
        DanmuData data = new DanmuData();
        data.text = msg.text;
        // Uses danmaTextColor. When it is empty or invalid, own messages fly in yellow and others
        // in white.
        data.textColor = ChatUitl.parseColor(msg.danmaTextColor, msg.isSel ? Color.YELLOW : Color.WHITE);
        addDanmu(data);
    }
}
