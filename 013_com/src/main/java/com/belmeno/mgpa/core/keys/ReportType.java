package com.belmeno.mgpa.core.keys;

/** The game's report commands by id; the key is the id as text, used as a report column. */
public enum ReportType {
    UNKNOWN(-1),
    SCENE(8),
    FPS(9),
    CPU_LEVEL(16),
    GPU_LEVEL(17),
    COMMOND_ID(20),
    MATCH_STATE(21),
    TEMP_LEVEL(22),
    DYNAMIC_SETTING(23),
    MATCH_MARK(24);

    private final int id;

    ReportType(int id) {
        this.id = id;
    }

    /**
     * Ids with no constant map to UNKNOWN rather than null, so callers need no null check.
     */
    public static ReportType fromId(int id) {
        for (ReportType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getId() {
        return id;
    }

    /**
     * For example, FPS gives "9".
     */
    public String getKey() {
        return String.valueOf(id);
    }
}
