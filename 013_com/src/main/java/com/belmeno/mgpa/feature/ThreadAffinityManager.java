package com.belmeno.mgpa.feature;

import com.belmeno.mgpa.vendor.GameKey;
import com.belmeno.mgpa.vendor.VendorBridgeManager;

import java.util.HashMap;
import java.util.Map;

/** Passes the game's key thread ids on to the phone maker's channel, which places them on cores. */
public class ThreadAffinityManager {
    private static final ThreadAffinityManager INSTANCE = new ThreadAffinityManager();

    public static ThreadAffinityManager getInstance() {
        return INSTANCE;
    }

    public void onKeyValue(int key, String value) {
        // Every other key is ignored, so only the thread id value reaches the channel.
        if (key == GameKey.THREAD_TID.getKey()) {
            VendorBridgeManager.updateGameInfo(GameKey.THREAD_TID, value);
        }
    }

    public void onMapData(HashMap<String, String> data) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // A key that is not a number throws NumberFormatException, and the remaining entries
            // are not processed.
            onKeyValue(Integer.parseInt(entry.getKey()), entry.getValue());
        }
    }
}
