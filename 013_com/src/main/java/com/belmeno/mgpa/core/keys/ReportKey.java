package com.belmeno.mgpa.core.keys;

/** Columns the SDK adds to each FPS sample of a report batch. */
public enum ReportKey {
    /**
     * Each key is the column name sent in reports, so renaming one changes the report format.
     */
    TIME_RELATIVE("time_relative"),
    FPS_AVG("fps_avg"),
    MATCH_MARK("match_mark"),
    MATCH_STATE("match_state"),
    TEMP_LEVEL("temp_level"),
    DYNAMIC_SETTING("dynamic_setting"),
    SDK_SCENEID_SUPPORT("sdk_sceneid_support");

    private final String key;

    ReportKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
