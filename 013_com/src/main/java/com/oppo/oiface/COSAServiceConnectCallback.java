/*
 * Callback pair that reports whether a service connection succeeded or failed.
 */
package com.oppo.oiface;

public interface COSAServiceConnectCallback {
    void onServiceConnectFail();

    void onServiceConnected();
}
