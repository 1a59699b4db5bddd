/*
 * Replaces the thread match rules held in CloudConfig whenever a thread-match-rules report
 * arrives, then makes ThreadMatchManager reload them.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.feature.ThreadMatchManager;
import com.belmeno.mgpa.core.config.CloudConfig;
import com.belmeno.mgpa.game.define.ReportType;

import java.util.HashMap;

public final class ThreadMatchRulesObserver implements DataObserver {

    @Override
    public void onKeyValue(int key, String value) {
        if (ReportType.THREAD_MATCH_RULES.getKey() == key) {
            // The rules are stored before the reload so that the reload reads the new value.
            CloudConfig.setThreadMatchRules(value);
            ThreadMatchManager.getInstance().reloadRules();
        }
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {

    }

    @Override
    public void onMapData(HashMap<String, String> data) {

    }
}
