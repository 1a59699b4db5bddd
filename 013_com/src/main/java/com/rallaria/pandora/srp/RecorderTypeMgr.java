/*
 * Tracks one process-wide recording state in a static field. toggleVideoStart claims the START
 * state, updateRecordStatus moves it according to start and end results, toggleVideoEnd resets it,
 * and isRecording reports it.
 */
package com.rallaria.pandora.srp;

import com.rallaria.pandora.srp.event.ER;
import com.rallaria.pandora.srp.util.log.LogUtil;

public class RecorderTypeMgr {

    private static final String TAG = "PSR RecorderTypeMgr";

    /**
     * 录像类型
     */
    public static final int NOT_RECORDER = -1;
    public static final int TYPE_MOMENT = 1;
    public static final int TYPE_MANUAL = 2;
    public static final int TYPE_JUDGEMENT = 3;//激烈度判断
    public static final int TYPE_AR = 4;
    public static final int TYPE_CUT_MERGE = 5;
    public static final int TYPE_OTHER = 6;
    public static final int TYPE_IMG = 7;


    /**
     * 录像状态
     */
    public static final int TYPE_RECORD_IDLE = 100;
    public static final int TYPE_RECORD_START = 101;
    public static final int TYPE_RECORD_RUNNING = 102;
    public static final int TYPE_RECORD_END = 103;

    public static int mCurVideoStatus = TYPE_RECORD_IDLE;

    /**
     * Succeeds only from IDLE or END. From START or RUNNING it returns false and leaves the state
     * alone, so a second start while one is pending is refused.
     */
    public static boolean toggleVideoStart() {
        LogUtil.d(TAG, "mCurVideoStatus " + mCurVideoStatus);
        if (mCurVideoStatus == TYPE_RECORD_IDLE || mCurVideoStatus == TYPE_RECORD_END ) {
            //如果当前是空闲状态， 切换到start状态
            mCurVideoStatus = TYPE_RECORD_START;
            return true;
        }
        return false;
    }

    public static boolean toggleVideoEnd() {
            mCurVideoStatus = TYPE_RECORD_IDLE;
            return true;
    }

    /**
     * A start result goes to RUNNING on STATUS_START_SUCCESS and otherwise back to IDLE; any end
     * result gives END; other categories change nothing.
     */
    public static void updateRecordStatus(int category, int eventid) {
        if (category == OnRecordListener.EVENT_ID_START_RECORD) {
            if (eventid == ER.RecordStatus.STATUS_START_SUCCESS) {
                mCurVideoStatus = TYPE_RECORD_RUNNING;
            } else {
                mCurVideoStatus = TYPE_RECORD_IDLE;
            }
        } else if (category == OnRecordListener.EVENT_ID_END_RECORD) {
            mCurVideoStatus = TYPE_RECORD_END;
        }
    }

    public static boolean isRecording() {
        return mCurVideoStatus == TYPE_RECORD_RUNNING;
    }

}
