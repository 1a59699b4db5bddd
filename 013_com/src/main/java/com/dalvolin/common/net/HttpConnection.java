package com.dalvolin.common.net;

import com.dalvolin.common.Equality;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections with the given timeouts and reads their answers (status and body; the
 * error body for failed statuses).
 */
public final class HttpConnection {

    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    public enum ContentType {
        JSON("application/json");

        public final String value;

        ContentType(String value) {
            this.value = value;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final byte[] data;

        public HttpResponse(int code, byte[] data) {
            this.code = code;
            this.data = data;
        }
    }

    private final int connectTimeout;
    private final int readTimeout;

    public HttpConnection(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Malformed text throws MalformedURLException, which is an IOException.
     */
    public static URL createUrl(String url) throws IOException {
        return new URL(url);
    }

    /**
     * Timeouts are in milliseconds, and a null contentType sends no Content-Type header. Nothing
     * goes out until output or the response is requested.
     */
    public HttpURLConnection openConnection(URL url, HttpMethod method, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestMethod(method.name());
        if (contentType != null) {
            conn.setRequestProperty("Content-Type", contentType);
        }
        return conn;
    }

    public static HttpResponse readResponse(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // A status of 400 or above reads the error stream. That stream can be null, and then the
        // body is empty.
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            } finally {
                Equality.closeQuietly(in);
            }
        }
        // data is never null; an empty or missing body gives a zero-length array.
        return new HttpResponse(code, body.toByteArray());
    }

    public static HttpResponse requestWithoutBody(HttpURLConnection conn) throws IOException {
        try {
            return readResponse(conn);
        } finally {
            // The connection is disconnected even when reading throws.
            conn.disconnect();
        }
    }

    public static HttpResponse requestWithBody(HttpURLConnection conn, byte[] body) throws IOException {
        try {
            // A null body writes no output, and the request is sent with only its method and
            // headers.
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    // The output stream is closed before the response is read, which finishes the
                    // request body.
                    Equality.closeQuietly(out);
                }
            }
            return readResponse(conn);
        } finally {
            conn.disconnect();
        }
    }
}
