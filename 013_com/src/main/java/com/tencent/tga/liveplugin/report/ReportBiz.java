package com.tencent.tga.liveplugin.report;

/**
 * Reports of jumps, connection start steps and the time spent in a room.
 */
public class ReportBiz {
    private static long sEnterRoomTime = 0;

    /**
     * All reports here are kept and written in batches, not at once.
     */
    public static void reportAppJump(String from, String target, String type, String uri) {
        ReportManager.getInstance().commonReportFun("AppJump", false, from, target, type, uri);
    }

    public static void reportStartTrack(int step, long time) {
        ReportManager.getInstance().commonReportFun("StartTrack", false, String.valueOf(step), String.valueOf(time));
    }

    public static void reportStartTrack(int step, long time, long cost) {
        ReportManager.getInstance().commonReportFun("StartTrack", false, String.valueOf(step), String.valueOf(time), String.valueOf(cost));
    }

    public static void setEnterRoomTime() {
        sEnterRoomTime = System.currentTimeMillis();
    }

    /**
     * A heartbeat of the stay in a room: the interval and the seconds since the room was entered.
     */
    public static void reportRoomTimer(String roomId, int interval) {
        // Before setEnterRoomTime the stay is 0; e.g. entered 125400 ms ago gives 125 seconds.
        long stay = sEnterRoomTime == 0 ? 0 : (System.currentTimeMillis() - sEnterRoomTime) / 1000;
        ReportManager.getInstance().commonReportFun("RoomTimer", false, roomId, String.valueOf(interval), String.valueOf(stay));
    }
}
