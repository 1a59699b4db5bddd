/*
 * Tracks which room has been announced on the reporting path and on the long connection, and runs
 * a periodic room-timer report while the live tab is shown. enterRoom sends LiveInfo.mRoomId down
 * both paths. Each path runs only while the live tab is selected and skips an id equal to the last
 * one it handled; connEnterRoomForce bypasses that repeat check on the connection path after a
 * login. exitRoom acts only for the room last entered on the reporting path and clears both
 * remembered ids. The timer handler is replaced on each enterLiveTab and removed on exitLiveTab.
 */
package com.tencent.tga.liveplugin.live.common.proxy;

import android.text.TextUtils;

import com.tencent.tga.liveplugin.base.clock.TMESTimerTask;
import com.tencent.tga.liveplugin.base.clock.TimerHandler;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.Platform2JalderelAction;
import com.tencent.tga.liveplugin.live.common.RoomStatusReporter;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.right.event.RightViewEvent;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tga.liveplugin.report.ReportBiz;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.tkuikly.biz.KNotifyManager;

public class RoomStatusMonitor {

    private static final String TAG = "[TME_NET_LINK]RoomStatusMonitor";

    private static final int HTTP_DEFAULT_INTERVAL = 10;

    /**
     * An empty string means no room has been entered on that path; exitRoom resets both fields to
     * it.
     */
    private String mLastConnRoomId = "";
    private String mLastHttpRoomId = "";

    private int mInterval = HTTP_DEFAULT_INTERVAL;
    /**
     * Single shared instance, created on the first getInstance call without synchronization.
     */
    private static RoomStatusMonitor mReport;

    public static RoomStatusMonitor getInstance() {
        if (mReport == null) {
            mReport = new RoomStatusMonitor();
        }
        return mReport;
    }

    /**
     * 进入直播tab
     * 开始定时上报
     */
    public void enterLiveTab() {
        TMELog.d(TAG,"enterLiveTab");
        startHelloLiveTabReport();
    }

    /**
     * 退出直播tab
     * 结束定时上报
     */
    public void exitLiveTab() {
        TMELog.d(TAG,"exitLiveTab");
        stopHelloLiveTabReport();
    }

    /**
     * 进入房间
     */
    public void enterRoom() {
        TMELog.d(TAG,"enterRoom");
        // Both paths read the same id. If mRoomId is empty, both skip, but status 1, the
        // ENTER_ROOM action and the room notification are still sent.
        String roomId = LiveInfo.mRoomId;
        httpEnterRoom(roomId);
        connEnterRoom(roomId);
        setRoomStatus(1);
        Platform2JalderelAction.sendAction("ENTER_ROOM");
        KNotifyManager.notifyRoomInfoToJalderel(LiveInfo.getCurrentRoom());
    }

    /**
     * 退出房间
     * 上报exitRoom
     */
    public void exitRoom(String roomId) {
        TMELog.d(TAG,"exitRoom");
        // An exit for an empty id or for any other room is ignored entirely, including the
        // EXIT_ROOM action.
        if (!TextUtils.isEmpty(roomId) && roomId.equals(mLastHttpRoomId)) {
            NetAdapter.getInstance().connExitRoom();
            setRoomStatus(2);
            RoomStatusReporter.getInstance().onExitRoom();
            // Clearing both ids lets a later re-entry into the same room pass both repeat checks.
            mLastConnRoomId = "";
            mLastHttpRoomId = "";
            Platform2JalderelAction.sendAction("EXIT_ROOM");
            KNotifyManager.notifyRoomInfoToJalderel(LiveInfo.getCurrentRoom());
        }
    }

    public void connEnterRoomForce() {
        connEnterRoom(LiveInfo.mRoomId, true);
    }

    private void connEnterRoom(String roomId) {
        connEnterRoom(roomId, false);
    }

    private void connEnterRoom(String roomId, boolean force) {
        // Example: after room "A" was entered, a reconnect calls this with force=true and enter
        // plus hello are sent for "A" again; a plain call for "A" returns early.
        if (TitleView.mCurrentSelection != DefaultTagID.LIVE_TAB_ID) {
            TMELog.i(TAG," connEnterRoom failed, none live tab");
            return;
        }
        // Proceeds when the id is non-empty and differs from the last one, or whenever force is
        // set; force with an empty id still sends an enter for that empty id.
        if(!((!TextUtils.isEmpty(roomId) && !roomId.equals(mLastConnRoomId)) || force))
            return;
        mLastConnRoomId = roomId;
        TMELog.d(TAG,"connEnterRoom is called roomId:" + roomId);
        NetAdapter.getInstance().connEnterRoom(roomId);
        // The hello request is sent right after the enter request for the same room.
        NetAdapter.getInstance().connHelloRoom();
        RightViewEvent.Companion.addSysMsg();
    }

    private void httpEnterRoom(String roomId) {
        if (TitleView.mCurrentSelection != DefaultTagID.LIVE_TAB_ID) {
            TMELog.i(TAG," httpEnterRoom failed, none live tab");
            return;
        }
        // This path has no force flag, so a reconnect never reports entering the same room twice.
        if(TextUtils.isEmpty(roomId) || roomId.equals(mLastHttpRoomId))
            return;
        mLastHttpRoomId = roomId;
        enterReport();
    }

    private void enterReport() {
        ReportBiz.setEnterRoomTime();
        RoomStatusReporter.getInstance().onEnterRoom();
    }

    private TimerHandler mTimerHandler;
    private void startHelloLiveTabReport() {
        // The interval falls back to 10 when the config key is missing or not positive; for
        // example, a configured 0 or -5 becomes 10.
        mInterval = GlobalConfig.getInt("room_timer_interval", 0);
        if (mInterval <= 0) {
            mInterval = HTTP_DEFAULT_INTERVAL;
        }
        // One report is sent immediately with the current LiveInfo room, before the timer handler
        // takes over.
        ReportBiz.reportRoomTimer(LiveInfo.mRoomId,mInterval);
        TMELog.d(TAG,"helloReport interval:" + mInterval);
        // Any earlier handler is removed first, so repeated enterLiveTab calls leave a single
        // timer running.
        if (mTimerHandler != null) {
            TMESTimerTask.getInstance().removeTimerHandler(mTimerHandler);
        }
        mTimerHandler = new TimerHandler(mInterval) {
            @Override
            public void onInterval(int interval) {
                // Periodic reports use the last room entered on the reporting path, which is empty
                // after exitRoom.
                ReportBiz.reportRoomTimer(mLastHttpRoomId, interval);
            }

            @Override
            public void onFinish(int count) {

            }
        };
        TMESTimerTask.getInstance().addTimerHandler(mTimerHandler);
    }

    private void stopHelloLiveTabReport() {
        if (mTimerHandler != null) {
            TMESTimerTask.getInstance().removeTimerHandler(mTimerHandler);
        }
        mTimerHandler = null;
    }

    private void setRoomStatus(int status) {
        LiveInfo.setCurrentRoomStatus(status);
    }

}
