/*
 * Maps scene reports onto SceneTracker start and end events by comparing the scene value with the
 * start and end scenes from the scene config. Key/value reports and map reports both lead to the
 * same dispatch method.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.feature.SceneTracker;
import com.belmeno.mgpa.game.define.ReportType;

import java.util.HashMap;
import java.util.Map;

public final class SceneObserver implements DataObserver {

    public SceneObserver() {

    }

    @Override
    public void onKeyValue(int key, String value) {
        if (key == ReportType.SCENE.getKey()) {
            dispatchScene(value);
        }
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {

    }

    @Override
    public void onMapData(HashMap<String, String> data) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // Every key is parsed until a scene entry is found; a non-numeric key throws and ends
            // the loop.
            int key = Integer.parseInt(entry.getKey());
            String value = entry.getValue();
            if (key == ReportType.SCENE.getKey()) {
                dispatchScene(value);
                // Only the first scene entry met in the map's iteration order is dispatched.
                break;
            }
        }
    }


    private void dispatchScene(String value) {
        String startScene = ConfigManager.getInstance().configData.sceneConfig.getStartScene();
        String endScene = ConfigManager.getInstance().configData.sceneConfig.getEndScene();
        // The start scene is checked first, so if the start and end scenes are equal only
        // onSceneStart fires. A null value throws.
        if (value.equals(startScene)) {
            SceneTracker.getInstance().onSceneStart();
        } else if (value.equals(endScene)) {
            SceneTracker.getInstance().onSceneEnd();
        }
    }
}
