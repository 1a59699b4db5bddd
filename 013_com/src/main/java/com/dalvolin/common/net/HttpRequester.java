package com.dalvolin.common.net;

import android.text.TextUtils;
import android.util.JsonReader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvolin.common.Equality;
import com.dalvolin.common.callback.ResponseListener;
import com.dalvolin.common.thread.BackgroundExecutor;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;

public class HttpRequester {

    private final int timeout;
    @NonNull private final ResponseListener callback;

    public HttpRequester(@NonNull ResponseListener callback, int timeout) {
        this.callback = callback;
        this.timeout = timeout;
    }

    public void submit(int id, String url, final String method, @Nullable byte[] body, @Nullable  String headers) {
        BackgroundExecutor.execute(new RequestTask(id, url, method, body, headers));
    }

    /**
     * The "timeout" field here receives the id passed to submit and is passed to the listener with
     * the response.
     */
    private class RequestTask implements Runnable {

        private final int timeout;
        private final String url;
        private final String method;
        @Nullable private final byte[] body;
        @Nullable private final String headers;

        RequestTask(int timeout, String url, String method, @Nullable byte[] body, @Nullable String headers) {
            this.timeout = timeout;
            this.url = url;
            this.method = method;
            this.body = body;
            this.headers = headers;
        }

        /** A null body is delivered as an empty string. The first argument passed is the request id. */
        private void deliver(int code, @Nullable byte[] body) {
            callback.onResponse(this.timeout, code, body == null ? "" : new String(body));
        }

        /**
         * Every path ends in exactly one deliver call. Runtime exceptions from parsing headers or
         * opening the connection are delivered as I/O failures.
         */
        @Override
        public void run() {
            // -2: bad parameters or unsupported method, -1: I/O failure
            if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.method)) {
                deliver(-2, null);
                return;
            }
            HttpConnection.HttpMethod realMethod = MethodParser.parseMethod(this.method);
            if (realMethod == null) {
                deliver(-2, null);
                return;
            }
            HttpConnection.HttpResponse result;
            try {
                result = performRequest(realMethod);
            } catch (IOException | RuntimeException e) {
                deliver(-1, null);
                return;
            }
            deliver(result.code, result.data);
        }

        /**
         * Connect and read timeouts both use the requester's timeout value. No content type is set by
         * default; it can only come from the headers JSON.
         */
        private HttpConnection.HttpResponse performRequest(HttpConnection.HttpMethod method) throws IOException {
            HttpConnection conn = new HttpConnection(HttpRequester.this.timeout, HttpRequester.this.timeout);
            final HttpURLConnection httpUrlConnection = conn.openConnection(
                    HttpConnection.createUrl(this.url),
                    method,
                    null);
            applyHeaders(httpUrlConnection, this.headers);
            // GET and DELETE ignore any body given to submit; POST and PUT send it.
            switch (method) {
                case GET:
                case DELETE:
                    return HttpConnection.requestWithoutBody(httpUrlConnection);
                default:
                    return HttpConnection.requestWithBody(
                            httpUrlConnection,
                            this.body);
            }
        }

        /** Adds every name/value pair of the JSON object as a request header. */
        private void applyHeaders(HttpURLConnection conn, String headerString) throws IOException {
            if (TextUtils.isEmpty(headerString)) {
                return;
            }
            JsonReader reader = new JsonReader(new StringReader(headerString));
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    final String key = reader.nextName();
                    final String value = reader.nextString();
                    // addRequestProperty appends rather than replaces, so a repeated name in the
                    // JSON yields repeated headers.
                    conn.addRequestProperty(key, value);
                }
                reader.endObject();
            }
            finally {
                Equality.closeQuietly(reader);
            }
        }
    }

    static class MethodParser {

        /**
         * Kept index-aligned with methods; a name at position i maps to the method at position i.
         */
        private static final String[] names = new String[]{"GET", "POST", "PUT", "DELETE"};
        private static final HttpConnection.HttpMethod[] methods = new HttpConnection.HttpMethod[]{
                HttpConnection.HttpMethod.GET,
                HttpConnection.HttpMethod.POST,
                HttpConnection.HttpMethod.PUT,
                HttpConnection.HttpMethod.DELETE};

        @Nullable
        static HttpConnection.HttpMethod parseMethod(String method) {
            //noinspection ForLoopReplaceableByForEach
            final int nameSize = names.length;
            for (int i = 0; i < nameSize; ++i) {
                // Matching ignores case, so "post" selects POST. A null method would throw here,
                // but run rejects empty methods first.
                if (names[i].compareToIgnoreCase(method) == 0) {
                    return methods[i];
                }
            }
            return null;
        }
    }
}
