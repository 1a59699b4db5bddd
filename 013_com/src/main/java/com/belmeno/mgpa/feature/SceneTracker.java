package com.belmeno.mgpa.feature;

import com.belmeno.mgpa.report.TdmReporter;

/** Times a tracked scene (a match) and reports its length when it ends. */
public class SceneTracker {
    private static final SceneTracker INSTANCE = new SceneTracker();
    /**
     * A value of 0 means no scene is running, which keeps an unmatched end from being reported.
     */
    private long startTime = 0;

    public static SceneTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onSceneStart() {
        startTime = System.currentTimeMillis();
    }

    /** An end without a start is ignored. */
    public synchronized void onSceneEnd() {
        if (startTime == 0) {
            return;
        }
        // Duration in wall-clock milliseconds. For example, a start at 1000 and an end at 61000
        // reports "60000".
        TdmReporter.getInstance().report("scene_duration", String.valueOf(System.currentTimeMillis() - startTime));
        startTime = 0;
    }
}
