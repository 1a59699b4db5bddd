package com.belmeno.mgpa.report;

import com.belmeno.mgpa.core.config.CloudConfig;

import java.util.HashMap;

/** Builds the SDK's report events: scene changes and FPS batches. */
public class ReportHelper {

    /** Seconds since the current scene started. */
    public static String getRelativeTime() {
        // Whole seconds, truncated, so 61500 ms gives "61". With no scene start set, this is the
        // time since the epoch.
        return String.valueOf((System.currentTimeMillis() - CloudConfig.getSceneStartTime()) / 1000);
    }

    public static void reportSceneChange(String newScene, String oldScene) {
        HashMap<String, String> data = new HashMap<>();
        data.put("scene", newScene);
        data.put("last_scene", oldScene);
        data.put("last_scene_time", getRelativeTime());
        Reporter.report("TGPA_SCENE_CHANGE", data);
    }

    public static void reportBatch(HashMap<String, String> values) {
        HashMap<String, String> data = new HashMap<>(values);
        // Overwrites any scene column already in the values with the current scene.
        data.put("scene", CloudConfig.lastScene);
        Reporter.report("TGPA_FPS_BATCH", data);
    }
}
