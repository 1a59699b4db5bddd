// Stand-in for the maker's video player SDK: what its video platform says of a video (definitions, playback window).
package com.tencent.superplayer.api;

import java.util.ArrayList;

public class TVideoNetInfo {
    private final ArrayList<DefinitionInfo> definitionList = new ArrayList<>();
    private DefinitionInfo currentDefinition;
    private PlayBackInfo playBackInfo;

    public ArrayList<DefinitionInfo> getDefinitionList() {
        return definitionList;
    }

    public DefinitionInfo getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(DefinitionInfo info) {
        currentDefinition = info;
    }

    public PlayBackInfo getPlayBackInfo() {
        return playBackInfo;
    }

    public void setPlayBackInfo(PlayBackInfo info) {
        playBackInfo = info;
    }

    public static class DefinitionInfo {
        private final String defn;
        private final String defnName;
        private final String defnShowName;
        private final int defnRate;

        public DefinitionInfo(String defn, String defnName, String defnShowName, int defnRate) {
            this.defn = defn;
            this.defnName = defnName;
            this.defnShowName = defnShowName;
            this.defnRate = defnRate;
        }

        public String getDefn() {
            return defn;
        }

        public String getDefnName() {
            return defnName;
        }

        public String getDefnShowName() {
            return defnShowName;
        }

        public int getDefnRate() {
            return defnRate;
        }
    }

    /** A live stream's look-back window, in seconds of the server's clock. */
    public static class PlayBackInfo {
        public long mPlayBackStart;
        public long mPlayBackTime;
        public long mSvrTick;
    }
}
