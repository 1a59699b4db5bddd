package com.tencent.qimei.sdk;

/** Stand-in for the reporting SDK's device id (issued by its server). */
public class Qimei {
    private String qimei16;

    public String getQimei16() {
        // Never assigned, so always null here.
        return qimei16;
    }
}
