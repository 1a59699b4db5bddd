package com.tencent.beacon.event.open;

import com.tencent.qimei.sdk.Qimei;

/**
 * Stand-in for the event reporting SDK. The device id comes from the SDK's server, which is not
 * there: none has been issued.
 */
public class BeaconReport {
    private static final BeaconReport sInstance = new BeaconReport();

    public static BeaconReport getInstance() {
        return sInstance;
    }

    public Qimei getQimei(String appKey) {
        return null;
    }
}
