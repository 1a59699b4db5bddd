package com.belmeno.mgpa.sdkforward;

import com.belmeno.mgpa.vendor.VendorBridgeManager;

import java.util.HashMap;
import java.util.Map;

/** Forwards every game value to the phone maker's channel. */
public class ForwardSdk {
    private static final ForwardSdk INSTANCE = new ForwardSdk();

    public static ForwardSdk getInstance() {
        return INSTANCE;
    }

    public void onKeyValue(int key, String value) {
        // Unlike ThreadAffinityManager, every key is passed on unfiltered.
        VendorBridgeManager.updateGameInfo(key, value);
    }

    /** Keys are the game's report keys as text. */
    public void onMapData(HashMap<String, String> data) {
        HashMap<Integer, String> gameInfo = new HashMap<>();
        // All keys are parsed before sending, so one non-numeric key throws and nothing is sent.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            gameInfo.put(Integer.parseInt(entry.getKey()), entry.getValue());
        }
        VendorBridgeManager.updateGameInfo(gameInfo);
    }
}
