package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

/** Stand-in for the cloud object storage SDK: starts uploads. */
public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading the local file srcPath to bucket/cosPath. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        // This stub ignores uploadId and always uploads the whole file; the real SDK resumes that
        // multipart upload with it.
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
