package com.tencent.tga.liveplugin.live.right;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.views.CenterImageSpan;

/**
 * Chat line helpers: the sender's text colour, badge icon addresses and inline icons.
 */
public class ChatUitl {
    private static final String DEFAULT_CHAT_COLOR = "#FFFFFF";
    private static ChatUitl sInstance;

    /**
     * Lazy single instance for the badge and span helpers. The colour helpers are static and need
     * none.
     */
    public static synchronized ChatUitl getInstance() {
        if (sInstance == null) {
            sInstance = new ChatUitl();
        }
        return sInstance;
    }

    /**
     * The colour the user's chat is sent in: the "chat_color" setting, else white.
     */
    public static String getChatColorHex() {
        return GlobalConfig.getString("chat_color", DEFAULT_CHAT_COLOR);
    }

    /**
     * A message's colour ("#RRGGBB" or "RRGGBB", as the server sends it), or the fallback when
     * it is empty or not a colour.
     */
    public static int parseColor(String color, int fallback) {
        try {
            // A missing "#" is added: "FF8800" becomes "#FF8800". Null or empty gives the
            // fallback.
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            // A malformed colour throws IllegalArgumentException in Color.parseColor, and it ends
            // here as the fallback.
            return fallback;
        }
    }

    /**
     * A team badge icon of the given level, under the gift pictures on the CDN.
     */
    public String getBadgeIconUrl(String badgeId, String level) {
        // Example: badgeId "12", level "3" gives the path "badge/12_3".
        return GlobalConfig.getCDNUrlPng("gift_path", "badge/" + badgeId + "_" + level, "gift_pic_ver");
    }

    public String getBadgeTitleIconUrl(String titleId) {
        return GlobalConfig.getCDNUrlPng("gift_path", "title/" + titleId, "gift_pic_ver");
    }

    /**
     * Puts the drawable, sized width x height, over the first character of the text.
     */
    public void insertCenterImageSpan(Spannable text, Drawable drawable, int width, int height) {
        if (text == null || drawable == null || text.length() == 0) {
            return;
        }
        drawable.setBounds(0, 0, width, height);
        // Covers only the character at index 0, so the text needs a placeholder there. Empty text
        // returned earlier.
        text.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
