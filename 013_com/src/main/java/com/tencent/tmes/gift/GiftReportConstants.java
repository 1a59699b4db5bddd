/*
 * Holds the fixed string codes sent in gift-panel reports. They cover the entry type (single or
 * double team), the play mode, the chat-room source of the send panel and the entry points into
 * the cheer rank.
 */
package com.tencent.tmes.gift;

public interface GiftReportConstants {

    String ENTER_TYPE_SINGLE_TEAM = "1"; // 单队礼物面板
    String ENTER_TYPE_DOUBLE_TEAM = "2"; // 双队礼物面板

    String PLAY_TYPE_PREVIEW = "1"; // 预览模式
    String PLAY_TYPE_FULL_SCREEN = "2"; // 全屏模式

    String GIFT_SEND_PANEL_SOURCE__CHAT = "10"; // 聊天室道具栏Tab来源

    String CHEER_RANK_CLICK_POSITION__RIGHT_TAB = "ChatRoomTop"; // 入口1：右侧顶部Tab
    String CHEER_RANK_CLICK_POSITION__HOST_TITLE = "HostTeamRankEntry"; // 入口2：主队标题
    String CHEER_RANK_CLICK_POSITION__GUEST_TITLE = "GuestTeamRankEntry"; // 入口3：客队标题
    String CHEER_RANK_CLICK_POSITION__HOST_TOP_USERS = "HostTeamRankInfo"; // 入口4：主队前三名用户头像
    String CHEER_RANK_CLICK_POSITION__GUEST_TOP_USERS = "GuestTeamRankInfo"; // 入口5：客队前三名用户头像
}
