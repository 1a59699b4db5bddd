// Stand-in for the maker's video player SDK: the definitions the video server offers for a video.
package com.tencent.superplayer.api;

import java.util.List;

public class TVideoNetInfo {
    private final List<DefinitionInfo> definitions;
    private final DefinitionInfo current;

    TVideoNetInfo(List<DefinitionInfo> definitions, DefinitionInfo current) {
        this.definitions = definitions;
        this.current = current;
    }

    public List<DefinitionInfo> getDefinitionList() {
        return definitions;
    }

    public DefinitionInfo getCurrentDefinition() {
        return current;
    }

    /** A live stream's look-back window: the video info server gives none. */
    public PlayBackInfo getPlayBackInfo() {
        return null;
    }

    public static class DefinitionInfo {
        private final String defn;
        private final String defnName;

        DefinitionInfo(String defn, String defnName) {
            this.defn = defn;
            this.defnName = defnName;
        }

        public String getDefn() {
            return defn;
        }

        public String getDefnName() {
            return defnName;
        }

        /** The server gives one display name. */
        public String getDefnShowName() {
            return defnName;
        }

        /** The video info server names no bit rate. */
        public int getDefnRate() {
            return 0;
        }
    }

    /** A live stream's look-back window, in seconds of the server's clock. */
    public static class PlayBackInfo {
        public long mPlayBackStart;
        public long mPlayBackTime;
        public long mSvrTick;
    }
}
