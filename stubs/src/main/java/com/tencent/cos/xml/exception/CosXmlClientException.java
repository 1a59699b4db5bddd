package com.tencent.cos.xml.exception;

/** Stand-in for the cloud object storage SDK: a failure on this side (network, file). */
public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
