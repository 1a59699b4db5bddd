package com.belmeno.mgpa.game.define;

/** The keys the game reports its data under (see also vendor.GameKey). */
public enum ReportType {
    /**
     * SCENE and FPS share ids 8 and 9 with core.keys.ReportType.
     */
    SCENE(8),
    FPS(9),
    NET_LATENCY(14),
    THREAD_MATCH_RULES(19),
    LOCAL_TASK_API(25);

    private final int key;

    ReportType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
