package com.tencent.cos.xml.model;

/** Stand-in for the cloud object storage SDK: a request's result; accessUrl is the object's URL. */
public class CosXmlResult {
    public String accessUrl;
}
