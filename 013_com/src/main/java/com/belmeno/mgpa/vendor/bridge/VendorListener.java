/*
 * Callbacks through which bridges report connection results and vendor push data; the bridges here
 * call onConnectSuccess and onUpdatePhoneInfo, whose String form carries keys with no VendorKey
 * match.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.IVendorBridge;
import com.belmeno.mgpa.vendor.VendorKey;

public interface VendorListener {

    /**
     * 服务连接成功
     */
    void onConnectSuccess(IVendorBridge bridge);

    /**
     * 服务连接失败
     */
    void onConnectFail(IVendorBridge bridge);

    /**
     * 服务连接断开
     */
    void onConnectionBroken(IVendorBridge bridge);

    /**
     * 所有连接发成成功或者失败后的回调
     */
    void onConnectFinished();

    /**
     * 收到厂商callback通知
     */
    void onUpdatePhoneInfo(VendorKey key, String value);

    /**
     * 收到厂商callback通知
     */
    void onUpdatePhoneInfo(String key, String value);
}
