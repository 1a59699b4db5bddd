/*
 * Process-wide static holder for the current live room and for playback, ticket, font and
 * screen-notch state, which other classes read and write directly. setCurrentRoom keeps mRoomId in
 * step with the room object and installs, once, a LiveConfig callback that reports that id.
 * destory resets every field to its default and removes the callback, so the callback exists again
 * only after setCurrentRoom runs again.
 */
package com.tencent.tga.liveplugin.live;

import android.graphics.Typeface;

import com.tencent.tga.liveplugin.live.player.bean.ChannelInfoBean;
import com.tencent.tga.liveplugin.live.player.bean.MatchInfoBean;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tme.notch.core.NotchProperty;

public class LiveInfo {

    private static RoomInfoBean currentRoom;
    public static RoomInfoBean mRoomInfo;
    public static String mRoomId = "";
    public static String mLiveid = "";
    public static int mSourceId;
    public static String mMatchId = "";//赛程ID
    public static boolean isReadyToReport;//是否需要上报
    public static String mChannelType = "";
    public static boolean isStopPLay = false;
    /**
     * 播放源类型
     */
    public static int mPlayType;
    public static boolean isMidasInit = false;
    public static int mTicketStatus; //门票购买状态
    public static long mSeq; //流水号
    public static String mSuccessTeamid = ""; //成功Teamid
    public static boolean mBottomVisible = false;

    public static Typeface mFont;
    public static Typeface mFontBold;

    public static MatchInfoBean mCurMatch;
    public static ChannelInfoBean mCurrentChannelInfo;

    public static NotchProperty notchInfo;//挖孔屏信息
    public static String mMachineCode = "";   //机器码
    public static int safeAreaWidth = 0;  //安全区域宽度

    /**
     * Returns 0 both when no notch info is set and when the device reports no notch, so the result
     * can be used as an offset without a null check.
     */
    public static int getNotchHeight() {
        if (notchInfo != null && notchInfo.isNotch()) {
            return notchInfo.getNotchHeight();
        } else {
            return 0;
        }

    }


    /**
     * The status is written into the passed bean itself. A null room sets mRoomId to an empty
     * string. The callback is created only when none exists and stays in place across later calls
     * until destory.
     */
    public static void setCurrentRoom(RoomInfoBean roomInfoBean, int status) {
        currentRoom = roomInfoBean;
        if (currentRoom != null) {
            currentRoom.setStatus(status);
            mRoomId = currentRoom.getRoomid();
        } else {
            mRoomId = "";
        }
        if (LiveConfig.tvInfoCallback == null) {
            LiveConfig.tvInfoCallback = new TvInfoCallbackImpl();
        }
    }

    public static RoomInfoBean getCurrentRoom() {
        return currentRoom;
    }


    public static void setCurrentRoomStatus(int status) {
        if (currentRoom != null) {
            currentRoom.setStatus(status);
        }
    }

    /**
     * With no room object this falls back to mRoomId, which is empty after setCurrentRoom(null) or
     * destory but returns any value assigned directly to that field.
     */
    public static String getCurrentRoomId() {
        if (currentRoom != null) {
            return currentRoom.getRoomid();
        }else {
            return mRoomId;
        }
    }

    /**
     * Without a room the status is 2, the same value RoomStatusReporter.onExitRoom writes when
     * leaving.
     */
    public static int getCurrentRoomStatus() {
        if (currentRoom != null) {
            return currentRoom.getStatus();
        } else {
            return 2;
        }
    }

    public static void destory() {
        mRoomId = "";
        currentRoom = null;
        mLiveid = "";
        mSourceId = 0;
        mMatchId = "";
        isReadyToReport = false;
        mChannelType = "";
        mRoomInfo = null;
        isStopPLay = false;
        mPlayType = 0;
        isMidasInit = false;
        mTicketStatus = 0;
        mSeq = 0;
        mSuccessTeamid = "";
        mBottomVisible = false;
        mFont = null;
        mFontBold = null;

        mCurMatch = null;
        mCurrentChannelInfo = null;

        notchInfo = null;

        mMachineCode = "";
        safeAreaWidth = 0;
        LiveConfig.tvInfoCallback = null;
    }

    /**
     * Reads mRoomId on every call instead of capturing it, so it follows later room changes.
     */
    private static class TvInfoCallbackImpl implements LiveConfig.TvInfoCallback {

        @Override
        public String getRoomId() {
            return mRoomId;
        }
    }
}
