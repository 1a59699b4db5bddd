/*
 * Forwards single key/value reports whose key is listed in the data-forward config, wrapping each
 * one as a one-field JSON string for DataForwardClient. Map reports are split into their entries
 * and routed through the same key/value path.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.forward.DataForwardClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据转发
 */
public class DataForwardObserver implements DataObserver {
    private static final String TAG = TgpaConstants.TAG_PREFIX + "_DataForward";

    @Override
    public void onKeyValue(int key, String value) {
        // If the config is null or lacks the key, the report is dropped silently.
        if(ConfigManager.getInstance().configData.dataForwardConfig != null && ConfigManager.getInstance().configData.dataForwardConfig.contains(key)){
            try{
                // For key 5 and value "abc", the forwarded text is {"5":"abc"}.
                JSONObject data = new JSONObject();
                data.put(String.valueOf(key), value);
                     DataForwardClient.getInstance().forward(data.toString());
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {
       // do nothing
    }

    @Override
    public void onMapData(HashMap<String, String> data) {
        // Keys must be decimal integer strings; a non-numeric key is printed and skipped, and the
        // remaining entries are still processed.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            try{
                onKeyValue(Integer.parseInt(entry.getKey()), entry.getValue());
            } catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
    }
}
