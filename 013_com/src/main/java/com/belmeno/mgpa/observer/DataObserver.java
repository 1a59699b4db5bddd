package com.belmeno.mgpa.observer;

import java.util.HashMap;

/**
 * Parent Interface of all types of observer.
 */

public interface DataObserver {

    /**
     * Receives one reported value under an integer report key.
     */
    void onKeyValue(int key, String value);
    void onFloatArray(int key, float[] floatArray);
    /**
     * Keys are integer report keys held as strings.
     */
    void onMapData(HashMap<String, String> data);

}
