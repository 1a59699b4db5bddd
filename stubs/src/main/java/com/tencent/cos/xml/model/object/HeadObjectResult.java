package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

/** Stand-in for the cloud object storage SDK: an object that exists. */
public class HeadObjectResult extends CosXmlResult {
}
