/*
 * Holds one chat list entry: its styled text and colour, whether it is the user's own or
 * chat-only, and its badge and money-type strings.
 */
package com.tencent.tga.liveplugin.live.right.chat.bean;

import android.text.SpannableStringBuilder;

/**
 *
 * Description:
 * <p>
 *     消息bean类
 * </p>
 */
public class ChatMsgBean {
    public boolean isOnlyChat = false;
    public boolean isSelf = false;
    public SpannableStringBuilder text;
    public int textColor;
    public String badgeUrl = "";
    public String badgeActUrl = "";
    public String money_type = "";
}
