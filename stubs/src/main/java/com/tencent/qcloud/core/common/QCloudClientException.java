package com.tencent.qcloud.core.common;

/** Stand-in for the cloud storage SDK's client-side error. */
public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
