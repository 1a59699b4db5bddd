package com.tencent.cos.xml.listener;

/** Stand-in for the cloud object storage SDK: bytes sent so far of the whole. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
