package com.belmeno.mgpa.vendorsdk.v2_0;

public interface ServerBindCallback {
    /** Called once the vendor service is bound. */
    void bindCallBack();
}
