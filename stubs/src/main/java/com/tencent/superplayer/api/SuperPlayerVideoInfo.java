// Stand-in for the maker's video player SDK: what is to be played, a platform video id or an address.
package com.tencent.superplayer.api;

public class SuperPlayerVideoInfo {
    public static final int VIDEO_SOURCE_TVIDEO = 1;
    public static final int VIDEO_SOURCE_URL = 2;

    private final int videoSource;
    private final String vid;
    private final String playUrl;
    private final int format;
    private String definition;

    SuperPlayerVideoInfo(int videoSource, String vid, String playUrl, int format, String definition) {
        this.videoSource = videoSource;
        this.vid = vid;
        this.playUrl = playUrl;
        this.format = format;
        this.definition = definition;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public String getVid() {
        return vid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getFormat() {
        return format;
    }

    public String getDefinition() {
        return definition;
    }

    /** The definition to ask the video platform for. */
    public void setRequestDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public String toString() {
        return videoSource == VIDEO_SOURCE_URL ? "url " + playUrl + " (format " + format + ")" : "vid " + vid + " (" + definition + ")";
    }
}
