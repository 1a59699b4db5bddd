package com.tencent.cos.xml.transfer;

/** Stand-in for the cloud object storage SDK: the states of a transfer. */
public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
