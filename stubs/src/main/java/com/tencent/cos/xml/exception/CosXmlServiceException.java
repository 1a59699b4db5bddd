package com.tencent.cos.xml.exception;

/** Stand-in for the cloud object storage SDK: a failure answered by the storage (HTTP status). */
public class CosXmlServiceException extends Exception {
    public final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
