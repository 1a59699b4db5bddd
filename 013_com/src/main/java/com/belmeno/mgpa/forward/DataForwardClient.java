package com.belmeno.mgpa.forward;

import com.belmeno.mgpa.vendor.IVendorBridge;
import com.belmeno.mgpa.vendor.VendorBridgeManager;

/** Sends selected game data, as JSON, to the connected phone maker's channel. */
public class DataForwardClient {
    private static final DataForwardClient INSTANCE = new DataForwardClient();

    public static DataForwardClient getInstance() {
        return INSTANCE;
    }

    public void forward(String json) {
        IVendorBridge bridge = VendorBridgeManager.getAvailableVendorBridgeAdapter();
        // With no available channel the JSON is dropped, and no error reaches the caller.
        if (bridge != null) {
            bridge.updateGameInfo(json);
        }
    }
}
