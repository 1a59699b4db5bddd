package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.HeadObjectRequest;
import com.tencent.cos.xml.model.object.HeadObjectResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud object storage SDK. The storage is the game-server stand-in on this
 * machine (system property "game.server"): objects live under /cos/BUCKET/KEY; every request
 * carries the session token of its credentials. Results come on the SDK's own thread.
 */
public class CosXmlSimpleService {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    final CosXmlServiceConfig config;
    final CredentialProvider credentials;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, CredentialProvider credentials) {
        this.config = config;
        this.credentials = credentials;
    }

    public void headObjectAsync(HeadObjectRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection c = open(request.bucket, request.cosPath, "HEAD");
                int status = c.getResponseCode();
                c.disconnect();
                if (status == 200) {
                    HeadObjectResult result = new HeadObjectResult();
                    result.accessUrl = objectUrl(request.bucket, request.cosPath);
                    listener.onSuccess(request, result);
                } else {
                    listener.onFail(request, null, new CosXmlServiceException(status, "head object: HTTP " + status));
                }
            } catch (IOException e) {
                listener.onFail(request, new CosXmlClientException(-1, e.toString()), null);
            }
        });
    }

    /** The URL of an object in the storage stand-in. */
    public String objectUrl(String bucket, String key) throws IOException {
        // This stub ignores the config's region and https; the real SDK builds the object's host
        // and scheme from them.
        return System.getProperty("game.server") + "/cos/" + URLEncoder.encode(bucket, "UTF-8") + "/" + key;
    }

    HttpURLConnection open(String bucket, String key, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(objectUrl(bucket, key)).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("x-cos-security-token", credentials.sessionToken());
        return c;
    }

    /** Puts a file's bytes to the storage; returns the HTTP status. */
    public int put(String bucket, String key, InputStream in) throws IOException {
        HttpURLConnection c = open(bucket, key, "PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            in.transferTo(out);
        }
        int status = c.getResponseCode();
        c.disconnect();
        return status;
    }
}
