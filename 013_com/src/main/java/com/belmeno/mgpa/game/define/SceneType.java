package com.belmeno.mgpa.game.define;

/** The scene values the game reports under ReportType.SCENE (as vendor.GameSceneID). */
public enum SceneType {
    /**
     * The values are text, matching how CloudConfig stores the scene.
     */
    MAIN_UI("1"),
    SCENE_LOAD("2"),
    PLAYING("3");

    private final String value;

    SceneType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
