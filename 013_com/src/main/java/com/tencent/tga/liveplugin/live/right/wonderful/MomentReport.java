/*
 * Sends wonderful-moment analytics events through ReportManager, each as a positional string
 * array, so the order of fields within an array is part of each event. Every method skips
 * reporting when ctx is null, and most add the room id and the current network status.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.content.Context;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.NetUtils;

class MomentReport {

    /**
     * Where the panel was shown from, sent unchanged as the showFrom field.
     */
    public static final int SHOW_FROM_BROADCAST = 0;
    public static final int SHOW_FROM_ENTER = 1;

    /**
     * Why the panel closed, sent unchanged as the closeFrom field.
     */
    public static final int CLOSE_FROM_USER = 1;
    public static final int CLOSE_FROM_FULLSCREEN = 2;
    public static final int CLOSE_FROM_TIMEOUT = 3;
    public static final int CLOSE_FROM_SERVER = 4;
    public static final int CLOSE_FROM_INVALID = 5;

    public static void reportMomentPartScreen(Context ctx, int showFrom, int closeFrom, String videoName) {

        if (ctx == null) {
            return;
        }

        // A null name is sent as an empty string.
        if (videoName == null) {
            videoName = "";
        }

        String hostId = "";
        String guestId = "";
        String matchId = "";

        // Without a current match, the three ids are sent as empty strings.
        if (LiveInfo.mCurMatch != null) {
            hostId = LiveInfo.mCurMatch.getHost_team_id();
            guestId = LiveInfo.mCurMatch.getGuest_team_id();
            matchId = LiveInfo.mCurMatch.getMatch_id();
        }

        ReportManager.getInstance().commonReportFun("MomentsPanelShow", false,
                new String[]{LiveInfo.mRoomId, NetUtils.getReportNetStatus(ctx) + "", showFrom + "", closeFrom + "",
                videoName, matchId, hostId, guestId});
    }


    public static void reportMomentDuration(Context ctx, int playMs, int showFrom, int closeFrom, int closeFromDetail) {

        if (ctx == null) {
            return;
        }
        // Integer division truncates, so 5999 ms is reported as 5 s.
        int playTimeS = playMs / 1000;

        ReportManager.getInstance().commonReportFun("MomentsPlayTime", false,
                new String[]{playTimeS + "", LiveInfo.mRoomId, NetUtils.getReportNetStatus(ctx) + "", showFrom + "", closeFrom + "", closeFromDetail + ""});
    }

    public static void reportMomentShareClick(Context ctx, int showFrom, int closeFrom, int shareType, String videoName) {

        if (ctx == null) {
            return;
        }

        // A null name is sent as an empty string.
        if (videoName == null) {
            videoName = "";
        }

        ReportManager.getInstance().commonReportFun("MomentsShareClick", false,
                new String[]{showFrom + "", closeFrom + "", NetUtils.getReportNetStatus(ctx) + "", shareType + "", videoName});
    }

    public static void reportMomentFullScreen(Context ctx, int showFrom) {

        if (ctx == null) {
            return;
        }

        ReportManager.getInstance().commonReportFun("MomentsPageView", false,
                new String[]{LiveInfo.mRoomId, NetUtils.getReportNetStatus(ctx) + "", showFrom + ""});
    }

    public static void reportMomentShareJump(Context ctx, int showFrom, int cloaseFrom, int shareType) {

        if (ctx == null) {
            return;
        }

        ReportManager.getInstance().commonReportFun("MomentsShareJump", false,
                new String[]{showFrom + "", cloaseFrom + "", NetUtils.getReportNetStatus(ctx) + "", shareType + ""});
    }
}
