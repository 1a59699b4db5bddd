/*
 * Relays key/value and map reports to the Transceiver singleton and ignores float arrays.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.transceiver.Transceiver;

import java.util.HashMap;

/**
 * 数据SDK中转站
 */
public class TransceiverObserver implements DataObserver {
    private static final String TAG = TgpaConstants.TAG_PREFIX;

    @Override
    public void onKeyValue(int key, String value) {
       // Any Throwable from Transceiver is caught so that one observer's failure never reaches
       // whoever dispatched the report; the log holds only a fixed message at debug level.
       try{
           Transceiver.getInstance().onKeyValue(key, value);
       }catch (Throwable throwable){
           LogUtil.d(TAG, "TransceiverObserver key data run exception.");
       }
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {

    }

    @Override
    public void onMapData(HashMap<String, String> data) {
        try{
            Transceiver.getInstance().onMapData(data);
        }catch (Throwable throwable){
            LogUtil.d(TAG, "TransceiverObserver map data run exception.");
        }
    }
}
