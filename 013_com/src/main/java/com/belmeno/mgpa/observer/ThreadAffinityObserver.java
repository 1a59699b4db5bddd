/*
 * Passes key/value and map reports to ThreadAffinityManager and shields the caller from anything
 * that manager throws. Float arrays are ignored.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.feature.ThreadAffinityManager;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;

/**
 * 线程亲缘性数据上报
 */
public class ThreadAffinityObserver  implements DataObserver{

    private static final String TAG = TgpaConstants.TAG_PREFIX;

    @Override
    public void onKeyValue(int key, String value) {
        // Catching Throwable also stops Errors from reaching the dispatcher; only a fixed debug
        // message is logged, and the exception itself is dropped.
        try{
            ThreadAffinityManager.getInstance().onKeyValue(key, value);
        }catch (Throwable throwable){
            LogUtil.d(TAG, "ThreadAffinityObserver key data run exception.");
        }

    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {
        // do nothing
    }

    @Override
    public void onMapData(HashMap<String, String> data) {
        try{
            ThreadAffinityManager.getInstance().onMapData(data);
        }catch (Throwable throwable){
            LogUtil.d(TAG, "ThreadAffinityObserver map data run exception.");
        }
    }
}
