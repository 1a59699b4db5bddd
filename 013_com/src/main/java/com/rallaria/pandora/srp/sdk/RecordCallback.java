package com.rallaria.pandora.srp.sdk;

/**
 * What the codec reports on a cut-and-merge job: its status and speed, and the times it really
 * cut at (per job, per segment, in milliseconds).
 */
public interface RecordCallback {
    /**
     * Rows of both arrays are jobs and columns are segments, in milliseconds.
     */
    void onStatus(int status, int speed, VideoCutAudioInfo[] videoInfos);

    void onVideoTime(long[][] actualStartTimes, long[][] actualEndTimes, VideoCutAudioInfo[] destVideoPathList);
}
