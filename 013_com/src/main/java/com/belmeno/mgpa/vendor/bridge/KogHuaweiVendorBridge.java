/*
 * Huawei GameKit bridge that reports itself as the KOGHUAWEI type.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;

public class KogHuaweiVendorBridge extends HuaweiVendorBridge {

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.KOGHUAWEI;
    }

}
