package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Stand-in for the cloud object storage SDK: asks whether an object exists. */
public class HeadObjectRequest extends CosXmlRequest {
    public HeadObjectRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
