package com.belmeno.mgpa.toolkit.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpsUtil {
    /**
     * Milliseconds: 10 s to connect, and 10 s for each read rather than for the whole exchange.
     */
    private static final int TIMEOUT = 10000;

    /**
     * headers may be null but body may not. The body goes out as UTF-8, and the reply is read as
     * UTF-8 whatever charset the server names.
     */
    public static String post(String url, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success; any other code, 204 included, ends in an IOException.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http code " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) bytes.write(buf, 0, n);
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on every path, so the connection is released even when the write or the read
            // throws.
            conn.disconnect();
        }
    }

    /**
     * Pairs are joined in the map's iteration order, and a null value is sent as "null". For
     * example, {"a b"="1&2"} gives "a+b=1%262".
     */
    public static String postForm(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
        }
        return post(url, form.toString(), java.util.Collections.singletonMap(
                "Content-Type", "application/x-www-form-urlencoded"));
    }
}
