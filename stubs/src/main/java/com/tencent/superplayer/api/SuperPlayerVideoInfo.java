// Stand-in for the maker's video player SDK: which video of the platform to play, and in which definition.
package com.tencent.superplayer.api;

public class SuperPlayerVideoInfo {
    final int platform;
    final String vid;
    String definition;

    SuperPlayerVideoInfo(int platform, String vid) {
        this.platform = platform;
        this.vid = vid;
    }

    public void setRequestDefinition(String definition) {
        this.definition = definition;
    }
}
