package com.belmeno.mgpa.vendor;

/** What the app hears from VendorBridgeManager.checkAvailableVendorBridge. */
public interface ServerConnectionListener {
    void onConnectSuccess(VendorBridgeType type);

    void onConnectFail();

    void onConnectionBroken();

    void onConnectFinished();

    /**
     * key is already mapped: VendorKey.getVendorKey turns a vendor's name or number into it.
     */
    void onUpdatePhoneInfo(VendorKey key, String value);
}
