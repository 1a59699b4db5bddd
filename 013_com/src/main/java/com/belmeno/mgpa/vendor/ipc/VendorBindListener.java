/*
 * Lets a caller learn when the vendor service connection is ready.
 */
package com.belmeno.mgpa.vendor.ipc;

public interface VendorBindListener {
    /**
     * AIDL管道建立完成后，将会触发回调
     */
    void bindCallBack();
}
