package com.belmeno.mgpa.vendorsdk.v1_0;

/**
 * TGPAManager.bind hands bindCallBack to VendorClient as its bind callback.
 */
public interface ServerBindCallback {
    /** Called once the vendor service is bound. */
    void bindCallBack();
}
