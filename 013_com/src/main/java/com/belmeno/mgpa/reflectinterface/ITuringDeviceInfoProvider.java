package com.belmeno.mgpa.reflectinterface;

/** Shaped like the shield SDK's device info provider, which it is bound to by name. */
public interface ITuringDeviceInfoProvider {
    /**
     * Renaming or reshaping these methods breaks the binding by name.
     */
    String getImei();

    String getImsi();

    String getAndroidId();

    String getSDCid(boolean external);

    String getModel();
}
