package com.rallaria.pandora.srp.sdk;

/**
 * One cut-and-merge job for the codec: the source, the segments to keep, the music to lay under
 * them, the header and tail to join, and the destination; actualTimestamps come back from it.
 */
public class VideoCutAudioInfo {
    /**
     * This stays -1 unless the caller sets an event id.
     */
    public int eventID = -1;
    public boolean withCover;
    public float speed;
    public String srcVideoPath;
    public String destVideoPath;
    public String srcAudioFilePath;
    public String headerVideoPath;
    public String tailVideoPath;
    public Timestamp[] timestamps;
    public Timestamp[] actualTimestamps;

    public VideoCutAudioInfo() {
    }

    /**
     * Only the destination is set; speed stays 0, withCover false, and every other path null.
     */
    public VideoCutAudioInfo(String destVideoPath) {
        this.destVideoPath = destVideoPath;
    }
}
