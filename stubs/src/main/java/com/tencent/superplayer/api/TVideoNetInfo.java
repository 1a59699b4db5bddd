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
    }
}
