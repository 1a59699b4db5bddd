/*
 * Keeps the process-wide gift and cheer state for the current live match, and turns pushed
 * protobuf messages into UI updates. One eagerly built instance holds observable LiveData fields
 * (team data, coin balances, recharge, first-charge and combo state, a score-refresh signal) and
 * two plain score fields, and the getters below read them. BattleTeams is first filled from a JSON
 * payload by initFromJson and later updated by status pushes; isMatching decides whether that data
 * is usable at all. Incoming byte arrays are decoded with WireHelper, filtered to the current room
 * or match and to other users, then passed to the banner view, the chat view or LiveData
 * observers. Helpers flatten the team gift lists into id strings or adapter arrays.
 */
package com.tencent.tmes.gift.service;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.protocol.tmes.codm.broadcast.UserScore;
import com.tencent.protocol.tmes.codm.broadcast.ZhuweiConfirmMsg;
import com.tencent.protocol.tmes.codm.broadcast.ZhuweiProcessBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.ZhuweiProcessMsg;
import com.tencent.protocol.tmes.codm.broadcast.ZhuweiStatusMsg;
import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.WireHelper;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl;
import com.tencent.tga.liveplugin.live.player.bean.MatchInfoBean;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.banner.GiftBannerView;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.GiftChatMsgBean;
import com.tencent.tmes.gift.model.TeamBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftManager {

    public static final int FIRST_CHARGE_STATE_TODO = 0;
    public static final int FIRST_CHARGE_STATE_GET = 1;
    public static final int FIRST_CHARGE_STATE_DONE = 2;

    /**
     * Built once when the class loads; with the private constructor, getInstance is the only way
     * to reach this state.
     */
    private static final GiftManager mGiftManager = new GiftManager();

    private static final String TAG = "zhuwei|GiftManager";

    /**
     * Holds the current match's team data; null means no cheer data, and the status push sets it
     * to null once isMatching fails.
     */
    public final LiveData<BattleTeams> battleTeamsLiveData = new LiveData<>();
    public final LiveData<Long> coinFree = new LiveData<>();// 劵
    public final LiveData<Long> coinRMB = new LiveData<>();// 币
    public final LiveData<Long> gameBalanceCP = new LiveData<>(); // cp
    public final LiveData<Integer> rechargeLevel = new LiveData<>();

    public final LiveData<Integer> firstChargeStatus = new LiveData<>();

    public final LiveData<Boolean> multiHitState = new LiveData<>();

    //比分推送 用来触发刷新比分topbar 与礼物无关
    public final LiveData<Object> battleScoreFlag = new LiveData<>();
    /**
     * Written both by BattleTeams.initFromJson and by the status push, where a null score in the
     * push becomes 0.
     */
    public long hostTeamScore = 0;
    public long guestTeamScore = 0;

    public GiftBean currentHitGift;


    public static final GiftManager getInstance() {
        return mGiftManager;
    }

    private GiftManager() {
    }

    @Nullable
    public BattleTeams getBattleTeams() {
        return battleTeamsLiveData.getData();
    }

    /** 清空信息 */
    public void clear() {
        // Resets only these five LiveData fields; the coin balances, gameBalanceCP, the two score
        // fields and currentHitGift keep their values.
        battleTeamsLiveData.reset();
        rechargeLevel.reset();
        firstChargeStatus.reset();
        multiHitState.reset();
        battleScoreFlag.reset();
    }

    /** 有正在比赛并且 比赛数据正常 */
    public boolean isMatching() {
        BattleTeams battleTeams = getBattleTeams();
        // Every check must pass: a current match with has_cheer equal to 1, team data present, seq
        // not negative, a non-empty matchId and both teams set. When any check fails, the id
        // getters below return "0".
        return LiveInfo.mCurMatch != null && LiveInfo.mCurMatch.getHas_cheer() == 1
                && (battleTeams != null && battleTeams.seq >= 0 && !TextUtils.isEmpty(battleTeams.matchId)
                && battleTeams.hostTeam != null && battleTeams.guestTeam != null);
    }

    /** 礼物总开关 */
    public boolean isGiftBarUsable() {
        // Both the global gift_switch flag and the adult flag of the game profile must be true.
        boolean giftSwitch = GlobalConfig.getBoolean("gift_switch");
        boolean adult = Globals.getGameBean().isAdult();
        return giftSwitch && adult;
    }

    public boolean isGiftBattleViewUsable() {
        return isMatching() && isGiftBarUsable();
    }

    public Long getCoinRMBData() {
        if (coinRMB == null) {
            return 0L;
        }
        // Returns 0 while nothing has been posted to coinRMB yet.
        Long data = coinRMB.getData();
        return data == null ? 0 : data;
    }

    /**
     * 连击时逻辑
     */
    public void onReceiveGiftBannerProcess(byte[] bytes) {
        // 弹幕
        boolean isBannerEnable = LiveShareUitl.isGiftBannerState(ConstKt.sApplicationContext);
        // This setting gates only the in-progress combo push; the combo-end handler below runs
        // whatever the setting is.
        if (!isBannerEnable) {
            TMELog.d(TAG, "907 连击中推送： isBannerEnable=false，不处理弹幕，直接return");
            return;
        }
        try {

            // A parse failure throws IOException, which is caught below and only printed, so a bad
            // payload drops the whole batch.
            ZhuweiProcessBroadcastMsg broadcastMsg = WireHelper.parseFrom(bytes, ZhuweiProcessBroadcastMsg.class);
            if (broadcastMsg == null) {
                return;
            }
            for (ZhuweiProcessMsg processMsg : broadcastMsg.msg) {
                // A message for another room is skipped on its own; the rest of the batch is still
                // handled.
                if (processMsg == null || processMsg.room_id == null || !processMsg.room_id.equals(LiveInfo.mRoomId)) {
                    TMELog.d(TAG, "907 连击中推送： room_id不对，丢弃 pushRoomId=%s， currentRoomId=%s",
                            processMsg != null ? processMsg.room_id : null, LiveInfo.mRoomId);
                    continue;
                }
                GiftBean giftBean = GiftBean.convertFrom(processMsg);
                // The team is looked up by teamId, host first; with no team data teamBean keeps
                // whatever convertFrom gave it.
                if (getBattleTeams() != null) {
                    giftBean.teamBean = getBattleTeams().getTeamById(giftBean.teamId);
                }
                TMELog.d(TAG, "907 连击中推送： pushRoomId=%s， currentRoomId=%s %s",
                        processMsg.room_id, LiveInfo.mRoomId, giftBean.toString());
                String userId = Configs.openid;
                // Messages with no sender openId, or sent by the local user, are dropped, so only
                // other viewers' combos reach the banner.
                if (giftBean.openId == null || giftBean.openId.equals(userId)) {
                    TMELog.d(TAG, "907 连击中推送：: userId校验失败，丢弃 giftBean.userId=%s， userId=%s %s",
                            giftBean.openId, userId, giftBean.toString());
                    continue;
                }
                // 连击中弹幕推送
                GiftBannerView.Companion.onReceiveGiftBannerPush(giftBean);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连击结束逻辑
     */
    public void onReceiveGiftBannerConfirm(byte[] bytes) {

        try {

            // Carries one message rather than a batch; a null parse result or a room mismatch ends
            // the call with nothing posted.
            ZhuweiConfirmMsg confirmMsg = WireHelper.parseFrom(bytes, ZhuweiConfirmMsg.class);
            if (confirmMsg == null || confirmMsg.room_id == null || !confirmMsg.room_id.equals(LiveInfo.mRoomId)) {
                TMELog.d(TAG, "连击结束推送： room_id不匹配，丢弃 pushRoomId=%s， currentRoomId=%s ",
                        confirmMsg != null ? confirmMsg.room_id : null, LiveInfo.mRoomId);
                return;
            }
            // The fields are copied before the sender check, and the same own-user filter as the
            // combo push is then applied.
            GiftChatMsgBean bean = new GiftChatMsgBean();
            bean.openId = confirmMsg.openid;
            bean.nickName = confirmMsg.user_nick;
            bean.teamName = confirmMsg.team_name;
            bean.giftItemName = confirmMsg.item_name;
            bean.giftItemId = confirmMsg.item_id;
            bean.level = confirmMsg.level;
            bean.hitCnt = confirmMsg.hit_cnt;

            String userId = Configs.openid;
            if (bean.openId == null || bean.openId.equals(userId)) {
                TMELog.d(TAG, "908 连击结束推送： userId校验失败，丢弃user_id=" +
                        confirmMsg.user_id + " pushUserId=" + confirmMsg.user_id);
                return;
            }
            TMELog.d(TAG, "908 连击结束推送： postMsgToChatView:" + bean.toString());
            // 连击结束聊天消息推送
            GiftChatMsgUtil.postMsgToChatView(bean);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 助威卡变化推送
     */
    public void onReceiveBattleStatusChangedPush(byte[] bytes) {

        try {
            // The push is used only when it names the current match and team data already exists;
            // otherwise no state changes.
            ZhuweiStatusMsg broadcastMsg = WireHelper.parseFrom(bytes, ZhuweiStatusMsg.class);
            String currentMatchId = LiveInfo.mCurMatch != null ? LiveInfo.mCurMatch.getMatch_id() : "";
            BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
            if (broadcastMsg == null || !TextUtils.equals(broadcastMsg.match_id, currentMatchId) || battleTeams == null) {
                TMELog.d(TAG, "909 状态/比分变化： matchId不匹配，丢弃  currentMatchId=" + currentMatchId);
                return;
            }
            // If the match is no longer usable, team data is set to null, which keeps isMatching
            // false until new team data is posted.
            if (isMatching()) {
                GiftManager.getInstance().hostTeamScore = broadcastMsg.host_team_score != null
                        ? broadcastMsg.host_team_score : 0;
                GiftManager.getInstance().guestTeamScore = broadcastMsg.guest_team_score != null
                        ? broadcastMsg.guest_team_score : 0;
                // Posts a new Object only as a signal that the score fields changed; the object
                // itself carries nothing.
                battleScoreFlag.setData(new Object());
                // Only the two rank lists come from the push; matchId, seq and the teams stay as
                // initFromJson set them, and the same instance is posted again to notify
                // observers.
                battleTeams.updateFromPushMsg(broadcastMsg);
                battleTeamsLiveData.setData(battleTeams);
                TMELog.d(TAG, "909 状态/比分变化： match_id=%s seq=%s host_team_score=%d guest_team_score=%d",
                        broadcastMsg.match_id, broadcastMsg.seq, broadcastMsg.host_team_score, broadcastMsg.guest_team_score);
            } else {
                TMELog.d(TAG, "909 状态/比分变化： 无比赛，停止助威功能");
                battleTeamsLiveData.setData(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" whenever isMatching is false, otherwise the host team's id.
     */
    public String getHostTeamId() {
        if (!GiftManager.getInstance().isMatching()) {
            return "0";
        } else {
            BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
            if (battleTeams == null) {
                return "0";
            } else {
                return battleTeams.hostTeam != null ? battleTeams.hostTeam.teamId : "0";
            }
        }
    }

    /**
     * Mirrors getHostTeamId for the guest team.
     */
    public String getGuestTeamId() {
        if (!GiftManager.getInstance().isMatching()) {
            return "0";
        } else {
            BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
            if (battleTeams == null) {
                return "0";
            } else {
                return battleTeams.guestTeam != null ? battleTeams.guestTeam.teamId : "0";
            }
        }
    }

    /**
     * When isMatching is true, the returned matchId is non-empty, because isMatching checks for
     * that.
     */
    public String getCurrentMatchId() {
        if (!GiftManager.getInstance().isMatching()) {
            return "0";
        } else {
            BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
            if (battleTeams == null) {
                return "0";
            } else {
                return battleTeams.matchId;
            }
        }
    }

    /**
     * Joins the host gift item ids with ';' and no trailing separator, so ids 11, 12 and 13 give
     * "11;12;13"; missing team data or a missing list gives an empty string.
     */
    public String getHostGiftIds() {
        BattleTeams battleTeamsInfo = GiftManager.getInstance().getBattleTeams();
        if (battleTeamsInfo == null || battleTeamsInfo.hostTeam == null || battleTeamsInfo.hostTeam.giftList == null) {
            return "";
        } else {
            List<GiftBean> beanList = battleTeamsInfo.hostTeam.giftList;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < beanList.size(); i++) {
                buffer.append(beanList.get(i).giftItemId);
                if (i < beanList.size() - 1) {
                    buffer.append(';');
                }
            }
            return buffer.toString();
        }
    }

    public boolean isGiftProxyLoaded() {
        BattleTeams battleTeamsInfo = GiftManager.getInstance().getBattleTeams();
        // True only when team data exists and its isGiftOnHomePageLoaded flag is set.
        return battleTeamsInfo != null && battleTeamsInfo.isGiftOnHomePageLoaded;
    }

    public String getGuestGiftIds() {
        // Joins the guest team's gift ids the same way as getHostGiftIds.
        BattleTeams battleTeamsInfo = GiftManager.getInstance().getBattleTeams();
        if (battleTeamsInfo == null || battleTeamsInfo.guestTeam == null || battleTeamsInfo.guestTeam.giftList == null) {
            return "";
        } else {
            List<GiftBean> beanList = battleTeamsInfo.guestTeam.giftList;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < beanList.size(); i++) {
                buffer.append(beanList.get(i).giftItemId);
                if (i < beanList.size() - 1) {
                    buffer.append(';');
                }
            }
            return buffer.toString();
        }

    }

    public void updateGiftStoreCount(String itemId, int restCount) {
        // The item is passed to both teams, and TeamBean matches it by itemId. The instance is
        // posted again even when it is null, so observers always get a refresh.
        BattleTeams battleTeams = getBattleTeams();
        if (battleTeams != null) {
            if (battleTeams.hostTeam != null) {
                battleTeams.hostTeam.updateGiftStore(itemId, restCount);
            }
            if (battleTeams.guestTeam != null) {
                battleTeams.guestTeam.updateGiftStore(itemId, restCount);
            }
        }
        battleTeamsLiveData.setData(battleTeams);
    }

    public void decrementGiftStoreCount(String itemId, int decrement) {
        // Same flow as updateGiftStoreCount, but the decrement is passed to each team instead of
        // an absolute count.
        BattleTeams battleTeams = getBattleTeams();
        if (battleTeams != null) {
            if (battleTeams.hostTeam != null) {
                battleTeams.hostTeam.decrementGiftStore(itemId, decrement);
            }
            if (battleTeams.guestTeam != null) {
                battleTeams.guestTeam.decrementGiftStore(itemId, decrement);
            }
        }
        battleTeamsLiveData.setData(battleTeams);
    }

    /**
     * One match's two teams, their gift lists and their top-user ranks. matchId, seq and the teams
     * are set only when the JSON payload names the current match.
     */
    public static class BattleTeams {
        public String matchId;
        public long seq;

        public TeamBean hostTeam = null;
        public TeamBean guestTeam = null;

        public List<UserRankScore> hostRank;
        public List<UserRankScore> guestRank;
        public boolean isGiftOnHomePageLoaded = false;

        public void updateFromPushMsg(ZhuweiStatusMsg pushMsg) {
            // Replaces both rank lists; a missing list in the push becomes an empty list, never
            // null.
            guestRank = parseUserRankScore(pushMsg.guest_tops);
            hostRank = parseUserRankScore(pushMsg.host_tops);
        }

        private List<UserRankScore> parseUserRankScore(List<UserScore> userScores) {
            List<UserRankScore> userRankScores = new ArrayList<>();
            // The null check sits in the loop condition, so a null input gives an empty list.
            for (int i = 0; userScores != null && i < userScores.size(); ++i) {
                UserScore userScore = userScores.get(i);
                userRankScores.add(new UserRankScore(userScore.name, userScore.score));
            }
            return userRankScores;
        }

        /**
         * Expects a non-null payload. The scores are written to the singleton before the match
         * check, so they change even for a payload from another match. Teams, matchId and seq are
         * set only on a match, and the rank lists are always parsed. On a mismatch the teams stay
         * null and isMatching stays false.
         */
        public void initFromJson(JSONObject gifts) {



            // optInt and optLong give 0 when a key is absent, and the match id defaults to an
            // empty string.
            int seq = gifts.optInt("seq");
            String matchId = gifts.optString("match_id", "");

            long hostTeamScore = gifts.optLong("host_team_score");
            long guestTeamScore = gifts.optLong("guest_team_score");
            GiftManager.getInstance().hostTeamScore = hostTeamScore;
            GiftManager.getInstance().guestTeamScore = guestTeamScore;

            MatchInfoBean matchInfoBean = LiveInfo.mCurMatch;
            if (matchInfoBean != null && matchId.equals(matchInfoBean.getMatch_id())) {
                this.matchId = matchId;
                this.seq = seq;
                // Team names, logos and ids come from the current match info rather than the JSON,
                // and giftList is not filled here.
                this.hostTeam = new TeamBean();
                hostTeam.isHost = true;
                hostTeam.teamName = matchInfoBean.getHost_team_name();
                hostTeam.teamLogoUrl = matchInfoBean.getHost_team_logo();
                hostTeam.teamId = matchInfoBean.getHost_team_id();

                this.guestTeam = new TeamBean();
                guestTeam.isHost = false;
                guestTeam.teamName = matchInfoBean.getGuest_team_name();
                guestTeam.teamLogoUrl = matchInfoBean.getGuest_team_logo();
                guestTeam.teamId = matchInfoBean.getGuest_team_id();
            }
            this.hostRank = parseTopPopularityUsers(gifts, "host_tops");
            this.guestRank = parseTopPopularityUsers(gifts, "guest_tops");
        }

        private List<UserRankScore> parseTopPopularityUsers(JSONObject giftsJson, String key) {
            // A missing or non-array key gives an empty list; each score is kept as the raw string
            // from the JSON.
            JSONArray jsonArray = giftsJson.optJSONArray(key);
            List<UserRankScore> userRankScores = new ArrayList<>();
            if (jsonArray != null) {
                int count = jsonArray.length();
                for (int i = 0; i < count; ++i) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String nickname = jsonObject.optString("name");
                    String score = jsonObject.optString("score");
                    userRankScores.add(new UserRankScore(nickname, score));
                }
            }

            return userRankScores;
        }

        @Nullable
        public TeamBean getTeamById(String teamId) {
            if (teamId == null) {
                return null;
            }
            // The host is checked first, so if both teams share an id, the host team is returned;
            // a null id returns null at once.
            if (hostTeam !=null && teamId.equals(hostTeam.teamId)) {
                return hostTeam;
            } else if (guestTeam != null && teamId.equals(guestTeam.teamId)) {
                return guestTeam;
            }
            return null;
        }


        public GiftBean[] getGiftsForAdapter(boolean forViewPager, boolean hostSelected) {
            int hostCount = hostTeam != null && hostTeam.giftList != null ? hostTeam.giftList.size() : 0;
            int guestCount = guestTeam != null && guestTeam.giftList != null ? guestTeam.giftList.size() : 0;

            // Without the same non-zero gift count on both sides, the grid cannot pair the teams,
            // so an empty array is returned.
            if (hostCount != guestCount || hostCount == 0) {
                return new GiftBean[0];
            } else {

                if (forViewPager) {
                    // In pager mode, hostSelected true returns the host list and false returns the
                    // guest list, each as it stands.
                    List<GiftBean> gifts = hostSelected ? hostTeam.giftList : guestTeam.giftList;
                    return gifts.toArray(new GiftBean[0]);
                }
                else {
                    GiftBean[] giftsRet;
                    // The grid has four columns. Up to four gifts per team gives 8 slots: a host
                    // row, then a guest row. More gifts gives 16 slots, where host gifts 4 to 7 go
                    // to slots 8 to 11 and guest gifts 4 to 7 go to slots 12 to 15. Only the first
                    // eight gifts per team are placed.
                    if (hostCount <= 4) {
                        giftsRet = new GiftBean[2 * 4];
                    } else {
                        giftsRet = new GiftBean[4 * 4];
                    }

                    // With six gifts each, host gifts 0 to 3 fill slots 0 to 3 and host gifts 4
                    // and 5 land in slots 8 and 9. Guest gifts 0 to 3 fill slots 4 to 7 and guest
                    // gifts 4 and 5 land in slots 12 and 13. Slots 10, 11, 14 and 15 stay null.
                    for (int i = 0; i < hostCount && i < 8; ++i) {
                        if (i < 4) {
                            giftsRet[i] = hostTeam.giftList.get(i);
                        } else {
                            giftsRet[4 + i] = hostTeam.giftList.get(i);
                        }
                    }

                    for (int i = 0; i < guestCount && i < 8; ++i) {
                        if (i < 4) {
                            giftsRet[4 + i] = guestTeam.giftList.get(i);
                        } else {
                            giftsRet[8 + i] = guestTeam.giftList.get(i);
                        }
                    }

                    return giftsRet;
                }

            }
        }
    }

    /**
     * One ranked user; score stays text exactly as received from JSON or a push.
     */
    public static class UserRankScore {
        public String nickname;
        public String score;

        public UserRankScore(String nickname, String score) {
            this.nickname = nickname;
            this.score = score;
        }
    }
}
