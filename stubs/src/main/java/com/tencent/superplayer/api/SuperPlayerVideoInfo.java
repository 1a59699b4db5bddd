// Stand-in for the maker's video player SDK: which video to play, a video of the platform (in a definition) or an address.
package com.tencent.superplayer.api;

public class SuperPlayerVideoInfo {
    final int platform;
    final String vid;
    final String playUrl;
    String definition;

    SuperPlayerVideoInfo(int platform, String vid, String playUrl, String definition) {
        this.platform = platform;
        this.vid = vid;
        this.playUrl = playUrl;
        this.definition = definition;
    }

    /** The address played, or null for a video of the platform. */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setRequestDefinition(String definition) {
        this.definition = definition;
    }
}
