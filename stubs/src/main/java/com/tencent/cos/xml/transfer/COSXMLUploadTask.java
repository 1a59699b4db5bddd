package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the cloud object storage SDK: one upload, run on the SDK's thread. Its progress
 * and result reach the listeners set on it, also when they are set after the upload ended.
 */
public class COSXMLUploadTask {
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private Runnable pending;

    /** The result of an upload: also the object's ETag (the MD5 of its bytes, hex). */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        CosXmlSimpleService.EXECUTOR.execute(() -> {
            File file = new File(srcPath);
            long length = file.length();
            Runnable outcome;
            try (InputStream in = new FileInputStream(file)) {
                int status = service.put(request.bucket, request.cosPath, in);
                if (status == 200) {
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.accessUrl = service.objectUrl(request.bucket, request.cosPath);
                    result.eTag = md5(file);
                    outcome = () -> {
                        if (progressListener != null) {
                            // This stub reports progress only once, after the whole file is sent;
                            // the real SDK reports it as bytes go out.
                            progressListener.onProgress(length, length);
                        }
                        // This stub only ever gives COMPLETED or FAILED; the real SDK also reports
                        // the upload waiting and in progress.
                        state(TransferState.COMPLETED);
                        resultListener.onSuccess(request, result);
                    };
                } else {
                    CosXmlServiceException e = new CosXmlServiceException(status, "put object: HTTP " + status);
                    outcome = () -> {
                        state(TransferState.FAILED);
                        resultListener.onFail(request, null, e);
                    };
                }
            } catch (IOException e) {
                CosXmlClientException c = new CosXmlClientException(-1, e.toString());
                outcome = () -> {
                    state(TransferState.FAILED);
                    resultListener.onFail(request, c, null);
                };
            }
            deliver(outcome);
        });
    }

    private void deliver(Runnable outcome) {
        synchronized (this) {
            if (resultListener == null) {
                pending = outcome;
                return;
            }
        }
        outcome.run();
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        Runnable outcome;
        synchronized (this) {
            resultListener = listener;
            outcome = pending;
            pending = null;
        }
        if (outcome != null) {
            outcome.run();
        }
    }
}
