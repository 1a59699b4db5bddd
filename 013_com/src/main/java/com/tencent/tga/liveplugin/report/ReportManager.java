package com.tencent.tga.liveplugin.report;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live room's event reports: an action name and its values, written to the log (the report
 * SDK is not there). Real-time reports are written at once, the others are kept and written in
 * batches.
 */
public class ReportManager {
    private static final String TAG = "ReportManager";
    /**
     * Kept lines are written once there are this many.
     */
    private static final int BATCH = 10;

    public static final int TV_TO_FEEDBACK = 1;
    /**
     * When the room was opened, for the stay time reported on exit.
     */
    public static long enterTVTime = 0;

    private static volatile ReportManager sInstance;
    private final List<String> mPending = new ArrayList<>();
    private long mEnterRoomTime = 0;

    public static ReportManager getInstance() {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager();
                }
            }
        }
        return sInstance;
    }

    public void commonReportFun(String action, boolean isRealTime, String... values) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // For example, "RoomTimer" with "12" and "30" gives "RoomTimer[12, 30]"; null values give
        // "[]".
        String line = action + Arrays.toString(values == null ? new String[0] : values);
        // All callers share mPending, so adding and writing happen under one lock.
        synchronized (mPending) {
            mPending.add(line);
            // A real-time report writes itself and every line kept before it, in order. Otherwise
            // the lines wait until BATCH of them are kept.
            if (!isRealTime && mPending.size() < BATCH) {
                return;
            }
            for (String pending : mPending) {
                TMELog.i(TAG, "report " + pending);
            }
            mPending.clear();
        }
    }

    public void commonReportFunImmediately(String action, String... values) {
        commonReportFun(action, true, values);
    }

    public void report_TVWordBarrageHotWordSend(String roomId, int msgType, int fullScreen) {
        commonReportFun("TVWordBarrageHotWordSend", false, roomId, String.valueOf(msgType), String.valueOf(fullScreen));
    }

    public void report_TVWordBarragePanelClick(String roomId, int fullScreen) {
        commonReportFun("TVWordBarragePanelClick", false, roomId, String.valueOf(fullScreen));
    }

    public void report_TVUserFeedback(int from) {
        commonReportFun("TVUserFeedback", false, LiveInfo.mRoomId, String.valueOf(from));
    }

    public void report_PromotionShowOrClick(String overlayId, String type, boolean isShow) {
        commonReportFun(isShow ? "PromotionShow" : "PromotionClick", false, overlayId, type);
    }

    public void reportEnterRoomEnterTime() {
        mEnterRoomTime = System.currentTimeMillis();
        // Milliseconds from enterTVTime to now; if enterTVTime was never set, this is the current
        // clock time itself.
        commonReportFun("EnterRoomTime", false, LiveInfo.mRoomId, String.valueOf(mEnterRoomTime - enterTVTime));
    }

    /**
     * The stay in the room, in seconds, and how it was left; flushes what is kept.
     */
    public void reportExitTV(Context context, int leaveType) {
        // Without enterTVTime the stay is 0; e.g. 61999 ms gives 61 seconds. Being real-time, this
        // also writes every kept line.
        long stay = enterTVTime == 0 ? 0 : (System.currentTimeMillis() - enterTVTime) / 1000;
        commonReportFun("ExitTV", true, LiveInfo.mRoomId, String.valueOf(stay), String.valueOf(leaveType));
    }
}
