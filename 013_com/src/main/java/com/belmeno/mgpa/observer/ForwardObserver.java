/*
 * Passes key/value and map reports unchanged to the ForwardSdk singleton and ignores float-array
 * reports.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.sdkforward.ForwardSdk;

import java.util.HashMap;

/**
 * 数据转发SDK
 */
public class ForwardObserver implements DataObserver {

    public ForwardObserver() {

    }

    @Override
    public void onKeyValue(int key, String value) {
        ForwardSdk.getInstance().onKeyValue(key, value);
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {

    }

    @Override
    public void onMapData(HashMap<String, String> data) {
        ForwardSdk.getInstance().onMapData(data);
    }
}
