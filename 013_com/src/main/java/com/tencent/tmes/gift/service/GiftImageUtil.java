/*
 * Builds the CDN URL for a team's send-gift button background from the current season id, the team
 * id and which of the two gifts it is.
 */
package com.tencent.tmes.gift.service;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tmes.gift.model.TeamBean;

public class GiftImageUtil {


    public static final String getSendGiftButtonBackgroundUrl(TeamBean teamBean, boolean isFirstGift) {
        // A null team yields an empty string instead of a URL.
        if (teamBean == null) return "";
        String seasonId;
        // No current match or no season id leaves the season segment empty.
        if (LiveInfo.mCurMatch != null && LiveInfo.mCurMatch.getSeasonid() != null) {
            seasonId = LiveInfo.mCurMatch.getSeasonid();
        } else {
            seasonId = "";
        }
        // For example, season S, team T and the first gift give delivery/S/T_1.png, resolved with
        // the gift_path and gift_pic_ver keys.
        String imageUrl = GlobalConfig.getCDNUrlPng("gift_path", String.format("%s/%s/%s_%s.png", "delivery", seasonId, teamBean.teamId, isFirstGift ? "1" : "2"), "gift_pic_ver");
        return imageUrl;
    }
}
