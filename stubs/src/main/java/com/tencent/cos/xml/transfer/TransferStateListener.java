package com.tencent.cos.xml.transfer;

/** Stand-in for the cloud object storage SDK: hears a transfer's state changes. */
public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
