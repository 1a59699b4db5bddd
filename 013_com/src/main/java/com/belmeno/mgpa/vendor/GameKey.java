package com.belmeno.mgpa.vendor;

/** The game's state keys, by the numbers the game reports them under. */
public enum GameKey {
    STRATEGY_CHECK(0),
    MAIN_VERCODE(1),
    SUB_VERCODE(2),
    HD_MODEL(3),
    MODEL_LEVEL(4),
    ANTIALIASING(5),
    SHADOW(6),
    FPS_TARGET(7),
    SCENE(8),
    FPS(9),
    USERS_COUNT(10),
    THREAD_TID(11),
    SCENE_IMPORTANCE(12),
    BROADCAST_TYPE(13),
    NET_LATENCY(14),
    SERVER_IP(15),
    SPA_CPU_LEVEL(16),
    SPA_GPU_LEVEL(17),
    SPA_TARGET_FPS(18);

    /**
     * The number the game reports. HuaweiKeys matches on it, so changing a number breaks that
     * lookup.
     */
    private final int key;

    GameKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
