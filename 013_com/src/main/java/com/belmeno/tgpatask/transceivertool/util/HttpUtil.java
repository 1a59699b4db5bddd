package com.belmeno.tgpatask.transceivertool.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Plain HTTP client of the transceiver tool; a failed call gives null. */
public class HttpUtil {
    /**
     * Both timeouts are in milliseconds. The setters affect only requests made after them.
     */
    private int mConnectTimeout = 3000;
    private int mReadTimeout = 3000;

    public void setmConnectTimeout(int timeout) {
        mConnectTimeout = timeout;
    }

    public void setmReadTimeout(int timeout) {
        mReadTimeout = timeout;
    }

    /**
     * The result is null for any status but 200 (other 2xx codes included) and for any failure.
     */
    public String get(String url) {
        return request("GET", url, null).get("respData");
    }

    public String post(String url, String body) {
        return request("POST", url, body).get("respData");
    }

    /** "respData" holds the body (null on failure), "httpCode" the status code or "-1". */
    public HashMap<String, String> postWithCode(String url, String body) {
        return request("POST", url, body);
    }

    private HashMap<String, String> request(String method, String url, String body) {
        HashMap<String, String> result = new HashMap<>();
        // These defaults stand when an exception comes before a status is received.
        result.put("httpCode", "-1");
        result.put("respData", null);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(mConnectTimeout);
            conn.setReadTimeout(mReadTimeout);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                // Any non-null body is sent as JSON, encoded in UTF-8.
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            result.put("httpCode", String.valueOf(code));
            // Only 200 reads the body. Other codes leave respData null but still record httpCode.
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) bytes.write(buf, 0, n);
                    // The whole body is decoded at once, so a multi-byte character split across
                    // reads stays intact.
                    result.put("respData", bytes.toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            com.belmeno.mgpa.toolkit.util.LogUtil.e("ENQSDK", "http " + method + " failed: " + e);
        } finally {
            // This runs on success and on failure alike, so the connection is always released.
            if (conn != null) conn.disconnect();
        }
        return result;
    }
}
