package com.belmeno.mgpa.vendor;

/** The scene values the game reports under GameKey.SCENE. */
public enum GameSceneID {
    UNKNOWN(""),
    DEFAULT("0"),
    MAIN_UI("1"),
    SCENE_LOAD("2"),
    PLAYING("3");

    private final String id;

    GameSceneID(String id) {
        this.id = id;
    }

    /**
     * A null or unmatched id gives UNKNOWN; for example, "3" gives PLAYING and "4" gives UNKNOWN.
     */
    public static GameSceneID getSceneById(String id) {
        for (GameSceneID scene : values()) {
            if (scene.id.equals(id)) {
                return scene;
            }
        }
        return UNKNOWN;
    }
}
