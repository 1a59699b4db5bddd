/*
 * Sends room-status events for a live room: one enter_room report, a room_heart_beat report every
 * period on a background Timer, and an exit_room report when leaving. Each report carries a
 * sequence number that resets on every enter, plus device, network, screen mode and viewing times
 * read from LiveInfo.mRoomId and TimeRecorder. The period comes from remote config in seconds, and
 * a value of 0 or less turns reporting off. The timer and task are torn down and rebuilt on each
 * enter, so only one heartbeat schedule runs at a time.
 */
package com.tencent.tga.liveplugin.live.common;

import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.util.TimeUtils;
import com.tencent.tme.log.TMELog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 房间状态上报
 */
public class RoomStatusReporter {

    private static String TAG = "MatchUserDurationReport";
    private TimerTask task;
    private static RoomStatusReporter mReport;
    private Timer timer;
    /**
     * Default heartbeat period in milliseconds, kept when remote config has no interval key; 0
     * means reporting is disabled.
     */
    private int mReportPeriod = 30 * 1000;//心跳上报时间间隔(单位：ms)
    private int seq = 0;

    public String mLastMatchId = ""; //赛程id
    private long enterRoomTime; //用户最后 enter_room 的时间戳（毫秒）
    private boolean isEnterRoomCall = false; //是否进入了直播间

    private static final int mMaxReportTime = 24 * 60;  //最大上报时间


    public static RoomStatusReporter getInstance() {
        if (mReport == null) {
            mReport = new RoomStatusReporter();
        }
        return mReport;
    }

    /**
     * Converts the configured seconds to milliseconds, e.g. 15 becomes 15000. Without the key the
     * previous period stays; a non-positive value sets 0.
     */
    private void initData() {
        try {
            if (GlobalConfig.hasConfigKey("room_status_heart_beat_interval")) {
                int interval = GlobalConfig.getInt("room_status_heart_beat_interval");
                if (interval > 0) {
                    mReportPeriod = interval * 1000;
                }else {
                    mReportPeriod = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * release runs first, so a repeated enter cancels the old heartbeat before starting a new one.
     * When reporting is disabled isEnterRoomCall stays false, so the matching onExitRoom sends
     * nothing.
     */
    public void onEnterRoom() {
        TMELog.d(TAG, "onEnterRoom");
        release();
        initData();
        if (mReportPeriod == 0) {
            TMELog.d(TAG, "onEnterRoom, mReportPeriod == 0, 不启动赛事时长上报。");
            return;
        }
        isEnterRoomCall = true;
        enterRoomTime = System.currentTimeMillis();

        seq = 0;
        // seq is reset before this report, so enter_room carries seq 1 and heartbeats continue
        // from 2.
        doReport("enter_room");

        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    doTask();
                }
            };
        }
        // The first heartbeat fires one period after entering and then repeats at that fixed
        // delay. A Timer rejects cancelled timers and tasks, which is why release nulls both and
        // fresh ones are built above.
        timer.schedule(task, mReportPeriod, mReportPeriod);
    }

    /**
     * Acts only after an enter that started reporting. It sets room status 2 and clears the flag,
     * then cancels the timer and sends exit_room.
     */
    public void onExitRoom() {
        if (!isEnterRoomCall) {
            TMELog.d(TAG, "onExitRoom, isEnterRoomCall=false, 不必调用exit_room");
            return; //没有进入过直播间，无需上报exit_room
        }
        TMELog.d(TAG, "onExitRoom");
        LiveInfo.setCurrentRoomStatus(2); //更改房间状态
        isEnterRoomCall = false;  //标记未进入直播间
        if (mReportPeriod == 0) {
            TMELog.d(TAG, "onExitRoom, mReportPeriod == 0, 不启动赛事时长上报。");
            return;
        }
        release();
        doReport("exit_room");
    }

    /**
     * Runs on the Timer thread; catching Throwable keeps one failing heartbeat from ending that
     * thread and stopping later ones.
     */
    private void doTask() {
        try {
            doReport("room_heart_beat");
        } catch (Throwable e) {
            e.printStackTrace();
            TMELog.e(TAG, "list 同步异常 : " + e.getMessage());
        }
    }

    /**
     * seq is incremented on the calling thread for enter and exit and on the Timer thread for
     * heartbeats.
     */
    private void doReport(String event) {
        seq++;
        TMELog.d(TAG, "doReport, event=" + event + " seq=" + seq);
        // The array order is the field order of the report. The three durations are divided by
        // 1000 to give seconds, e.g. 65000 ms becomes 65.
        String[] strings = new String[]{
                event,
                LiveInfo.mRoomId,// 房间号
                String.valueOf(Configs.getSDKInt()), // 系统版本
                String.valueOf(Configs.clientVer), // 手机软件版本
                Configs.modleName, //手机型号
                String.valueOf(NetUtils.getReportNetStatus(ConstKt.getSApplicationContext())), //网络类型
                String.valueOf(TimeUtils.formatTimeStamp(enterRoomTime)), //用户enter_room 的时间戳
                String.valueOf(seq),//心跳序号
                NetUtils.getLocalIPAddress(),//本机ip地址
              PlayView.isFullscreen() ? "2" : "1", //当前页面 1 是窗口，2 是全屏
                String.valueOf(TimeRecorder.getInstance().getTime0(LiveInfo.mRoomId) / 1000), //累计观看时长（秒）
                String.valueOf(TimeRecorder.getInstance().getTime1(LiveInfo.mRoomId) / 1000), //本次观看时长（秒）
                String.valueOf(TimeRecorder.getInstance().getTime2(LiveInfo.mRoomId) / 1000), //当日累计观看时长（秒）
        };
        ReportManager.getInstance().commonReportFun("RoomStatusEvent", false, strings);
    }

    /**
     * purge drops cancelled tasks from the queue, then cancel ends the Timer. Both references are
     * set to null so onEnterRoom builds new ones.
     */
    private void release() {
        try {
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TMELog.d(TAG, e.getMessage());
        }
    }


}
