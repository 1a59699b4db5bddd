package app.ui.match;

import app.jalderel.bridge3.DataReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel's analytics: one data-dictionary record per action (1 opened, 2 tab, 3 map selected,
 * 4 link) with the match, the map, the battle mode, the data category and a value.
 */
public final class ScoreTracker {
    public static final Companion Companion = new Companion();

    /** Default-argument form: bits 4, 8, 16 and 32 of the mask leave out mapId, mode, category and value. */
    public static void reportRealTimeData$default(Companion companion, String matchId, int action, String mapId,
                                                  Integer mode, Integer category, String value, int mask) {
        // Each set mask bit drops one argument. For example, mask 12 (4 + 8) sends an empty mapId
        // and a null mode, but keeps category and value. Mask 0 passes every argument through.
        companion.reportRealTimeData(matchId, action, (mask & 4) != 0 ? "" : mapId, (mask & 8) != 0 ? null : mode,
                (mask & 16) != 0 ? null : category, (mask & 32) != 0 ? "" : value);
    }

    public static void reportRealTimeData(Companion companion, String matchId, int action, String mapId,
                                          Integer mode, Integer category, String value, int mask) {
        // The static form only forwards to the default-argument form, mask included.
        reportRealTimeData$default(companion, matchId, action, mapId, mode, category, value, mask);
    }

    public static final class Companion {
        public void report(String matchId, int action, String mapId, Integer mode, Integer category, String value) {
            // This report call is the same as reportRealTimeData, with every argument passed
            // through.
            reportRealTimeData(matchId, action, mapId, mode, category, value);
        }

        public void reportRealTimeData(String matchId, int action, String mapId, Integer mode, Integer category, String value) {
            // The list order matters: matchId, action, mapId, mode, category, value. Each null is
            // sent as an empty string, so the list always has six entries.
            List<Object> values = new ArrayList<>();
            values.add(matchId);
            values.add(action);
            values.add(mapId == null ? "" : mapId);
            values.add(mode == null ? "" : mode);
            values.add(category == null ? "" : category);
            values.add(value == null ? "" : value);
            DataReporter.instance.report("JalderelMatchDataPanel", values, true);
        }
    }
}
