/*
 * SocketBridge subclass whose only change is reporting the KOGSOCKET bridge type.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;

public class KogSocketVendorBridge extends SocketBridge {

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.KOGSOCKET;
    }

}
