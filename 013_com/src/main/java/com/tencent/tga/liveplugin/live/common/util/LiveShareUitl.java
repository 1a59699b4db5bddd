package com.tencent.tga.liveplugin.live.common.util;

import android.content.Context;

import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.util.TimeUtils;

/**
 * The room's remembered flags (red dots, once-only pop-ups, sequence numbers) in the user's
 * preferences.
 */
public class LiveShareUitl {
    private static final String MESSAGE_BOX_SEQ = "message_box_seq";
    private static final String CURRENT_BADGE_ID = "current_badge_id";
    private static final String GIFT_BANNER_STATE = "gift_banner_state";
    private static final String RANK_ENTRANCE = "rank_entrance_redpot";
    private static final String ALERT_ACTIVITY_TIME = "alert_activity_time";
    private static final String BADGE_ENTRANCE_VALID_RED = "badge_entrance_valid_red";
    private static final String BADGE_ENTRANCE_INVALID_RED = "badge_entrance_invalid_red";

    public static long getMessageBoxSeq() {
        // Uses the application context, so it works without a caller's context; it gives 0 before
        // any save.
        return SPUtils.getLong(ConstKt.sApplicationContext, MESSAGE_BOX_SEQ, 0);
    }

    public static void saveMessgeBoxSeq(long seq) {
        SPUtils.saveLong(ConstKt.sApplicationContext, MESSAGE_BOX_SEQ, seq);
    }

    public static String getCurrentBadgeId() {
        return SPUtils.getString(ConstKt.sApplicationContext, CURRENT_BADGE_ID);
    }

    /**
     * Gift banners show unless the user turned them off.
     */
    public static boolean isGiftBannerState(Context context) {
        // Defaults to true, so with nothing saved the banners show.
        return SPUtils.getBool(context, GIFT_BANNER_STATE, true);
    }

    public static boolean getRankEntrance(Context context) {
        return SPUtils.getBool(context, RANK_ENTRANCE, false);
    }

    /**
     * An activity's red dot shows until the activity is clicked.
     */
    public static boolean isShowActivityRedpot(Context context, String activityId) {
        // Each activity id has its own key: "activity_click_" plus the id.
        return !SPUtils.getBool(context, "activity_click_" + activityId, false);
    }

    public static void setActivityClick(Context context, String activityId) {
        SPUtils.saveBool(context, "activity_click_" + activityId, true);
    }

    /**
     * A one-time red dot shows until it has been shown once.
     */
    public static boolean isShowOneTimeActivityRedpot(Context context, String activityId) {
        return !SPUtils.getBool(context, "activity_once_" + activityId, false);
    }

    public static void saveShowOneTimeActvityRepot(Context context, String activityId, boolean shown) {
        // Pass true once the dot has been shown; false makes it show again.
        SPUtils.saveBool(context, "activity_once_" + activityId, shown);
    }

    /**
     * True when the last forced activity pop-up is at least cdMs ago.
     */
    public static boolean isAlertActivityDialogCD(Context context, long cdMs) {
        long last = SPUtils.getLong(context, ALERT_ACTIVITY_TIME, 0);
        // A pop-up never shown counts from 0 and passes. A clock set back makes the difference
        // negative and holds the pop-up off.
        return System.currentTimeMillis() - last >= cdMs;
    }

    public static void saveAlertActivityTime(Context context) {
        SPUtils.saveLong(context, ALERT_ACTIVITY_TIME, System.currentTimeMillis());
    }

    /**
     * The promotion panel shows once a day, and not for a match the user has subscribed to.
     */
    public static boolean isShowPromotionPanel(Context context, String matchId) {
        // The subscription is checked first, so a subscribed match never shows the panel, whatever
        // the date.
        if (SPUtils.getBool(context, "subscribe_" + matchId, false)) {
            return false;
        }
        // Compares date strings, so the panel shows again on the first open after the date
        // changes.
        return !TimeUtils.getCurrentDate().equals(SPUtils.getString(context, "promotion_panel_date"));
    }

    public static void savePromotionPanel(Context context) {
        SPUtils.saveString(context, "promotion_panel_date", TimeUtils.getCurrentDate());
    }

    public static void saveUserSubscribtion(Context context, String matchId, boolean subscribed) {
        SPUtils.saveBool(context, "subscribe_" + matchId, subscribed);
    }

    public static boolean getBadgeEntranceValidRed(Context context) {
        return SPUtils.getBool(context, BADGE_ENTRANCE_VALID_RED, false);
    }

    public static void saveBadgeEntranceValidRed(Context context, boolean show) {
        SPUtils.saveBool(context, BADGE_ENTRANCE_VALID_RED, show);
    }

    public static String getBadgeEntranceInvalidRed(Context context) {
        return SPUtils.getString(context, BADGE_ENTRANCE_INVALID_RED);
    }

    public static void saveBadgeEntranceInvalidRed(Context context, String redpot) {
        SPUtils.saveString(context, BADGE_ENTRANCE_INVALID_RED, redpot);
    }

    public static boolean isShowBadgeTitleRedpot(Context context, String key) {
        // Defaults to true, so a badge title's dot shows until it is saved off.
        return SPUtils.getBool(context, "badge_title_" + key, true);
    }

    public static void saveBadgeTitleRedpot(Context context, String key, boolean show) {
        SPUtils.saveBool(context, "badge_title_" + key, show);
    }
}
