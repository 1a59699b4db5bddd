package com.rallaria.pandora.srp;

/**
 * recordType carries one of the EVENT_ID constants below; eventID is the result code within that
 * category, e.g. 1000 for a finished recording.
 */
public interface OnRecordListener {

    //开始录像 eventID

    int EVENT_ID_START_RECORD = 1;

    //结束录像eventID

    int EVENT_ID_END_RECORD = 2;

    //生成时刻录像eventID

    int EVENT_ID_GENERATE_VIDEO = 3;

    int EVENT_ID_SHOW_DIALOG = 4;

    int EVENT_ID_LIFECYCLE = 5;


    /**
     * @param recordType 录像类型 包括下列内容 { EVENT_ID_START_RECORD, EVENT_ID_END_RECORD, EVENT_ID_GENERATE_VIDEO }
     * @param eventID    事件ID
     * @param msg        录像返回消息（JSON）
     */
    void onRecordResult(int recordType, int eventID, String msg);
}
