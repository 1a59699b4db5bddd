package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;

/** Samsung's international channel; it joins the chain under its type and hands the check on to its successor. */
public class SamsungInternationalBridge extends BaseVendorBridge {

    /**
     * Only the type differs; every other call is BaseVendorBridge's.
     */
    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.SAMSUNG_INTERNATIONAL;
    }
}
