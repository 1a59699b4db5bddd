package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;

/** Xiaomi channel; it joins the chain under its type and hands the check on to its successor. */
public class XiaomiBridge extends BaseVendorBridge {

    /**
     * Only the type differs; every other call is BaseVendorBridge's.
     */
    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.XIAOMI;
    }
}
