/*
 * Triggers the frame rate collector each time a float array arrives under the FPS report key. The
 * array's values are not passed on; only the arrival of the report counts.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.feature.FrameRateCollector;
import com.belmeno.mgpa.game.define.ReportType;

import java.util.HashMap;

/**
 * Used for calculate frame-rates.
 */

public class FpsObserver implements DataObserver {

    public FpsObserver() {
    }

    @Override
    public void onKeyValue(int key, String value) {
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {
        if (key == ReportType.FPS.getKey()) {
            FrameRateCollector.getInstance().onFpsReport();
        }
    }

    @Override
    public void onMapData(HashMap<String, String> data) {
    }
}
