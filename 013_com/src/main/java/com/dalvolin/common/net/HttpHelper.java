/*
 * Runs one HTTP request per call on a background executor and reports the outcome to a
 * ResponseCallback. The static get and post methods build an HttpTask, which performs the request
 * in doInBackground and then hands the result to dispatchResult when it finishes. A non-null
 * response goes to onSuccess, and a null one, produced when an IOException is caught, goes to
 * onFailure. Each request opens its own connection with a JSON content type, adds the caller's
 * headers, writes any body, reads the response and disconnects in a finally block.
 */
package com.dalvolin.common.net;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvolin.common.DebugLog;
import com.dalvolin.common.Equality;
import com.dalvolin.common.thread.BackgroundExecutor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class HttpHelper {


    /**
     * AsyncTask lets each instance run only once, so execute builds a fresh task for every
     * request.
     */
    static final class HttpTask extends AsyncTask<Void, Void, HttpConnection.HttpResponse> {

        private ResponseCallback callback;

        private final String url;

        private final HttpConnection.HttpMethod method;

        private final byte[] body;

        private final List<HttpHeader> headers;

        public HttpTask(@NonNull ResponseCallback callback,
                        @NonNull String url,
                        @NonNull HttpConnection.HttpMethod method,
                        @Nullable byte[] body,
                        @Nullable List<HttpHeader> headers) {
            this.callback = callback;
            this.url = url;
            this.method = method;
            this.body = body;
            this.headers = headers;
        }

        private static void execute(final List<HttpHeader> headers, final ResponseCallback callback, final String url, final HttpConnection.HttpMethod method, final byte[] body) {
            // The task runs doInBackground on BackgroundExecutor's executor instead of AsyncTask's
            // default one, and onPostExecute still runs on the main thread.
            new HttpTask(callback, url, method, body, headers).executeOnExecutor(BackgroundExecutor.getExecutor());
        }

        @Override
        protected HttpConnection.HttpResponse doInBackground(Void... voids) {
            try {
                return performHttp();
            } catch (IOException e) {
                // An I/O failure becomes a null response, which dispatchResult reports through
                // onFailure.
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpConnection.HttpResponse response) {
            dispatchResult(response);
        }

        protected void dispatchResult(HttpConnection.HttpResponse response) {
            if (response != null) {
                this.callback.onSuccess(response);
            } else {
                this.callback.onFailure();
            }
        }

        /**
         * Connect and read timeouts are both 15000, and the content type is JSON for every method.
         */
        HttpConnection.HttpResponse performHttp() throws IOException {
            HttpURLConnection conn = null;
            try {
                conn = new HttpConnection(
                        15000,
                        15000).openConnection(
                        HttpConnection.createUrl(this.url),
                        this.method,
                        HttpConnection.ContentType.JSON.value
                );
                if (DebugLog.isLoggable("DalvolinNet")) {
                    Log.d("DalvolinNet", String.format("%s: %s", conn.getRequestMethod(), conn.getURL().toString()));
                }
                // Headers are added rather than set, so a key that appears twice in the list is
                // sent with both values.
                if (this.headers != null) {
                    for (HttpHeader header : this.headers) {
                        conn.addRequestProperty(
                                header.key,
                                header.value);
                    }
                }
                // A null or zero-length body sends nothing, so GET, which passes null, and a POST
                // with an empty array both skip the output step.
                if (this.body != null && this.body.length > 0) {
                    conn.setDoOutput(true);
                    // Fixed-length mode streams exactly body.length bytes under that
                    // Content-Length instead of buffering them, and it must be set before
                    // getOutputStream connects.
                    conn.setFixedLengthStreamingMode(this.body.length);
                    OutputStream os = null;
                    try {
                        os = conn.getOutputStream();
                        os.write(this.body);
                        os.flush();
                    }
                    finally {
                        // Closing in finally releases the stream even when write fails, and that
                        // failure still propagates.
                        Equality.closeQuietly(os);
                    }
                }
                return HttpConnection.readResponse(conn);
            }
            catch (RuntimeException e) {
                // Runtime errors from URL creation, connection setup or response reading are
                // rethrown as RequestException.
                throw new RequestException();
            }
            finally {
                // conn stays null if opening failed, so only a connection that was opened gets
                // disconnected.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

    }

    /**
     * GET always passes a null body, and headers may be null.
     */
    public static void get(final List<HttpHeader> headers, final ResponseCallback callback, final String url) { HttpTask.execute(headers, callback, url, HttpConnection.HttpMethod.GET, null); }

    public static void post(final List<HttpHeader> headers, final ResponseCallback callback, final String url, final byte[] body) { HttpTask.execute(headers, callback, url, HttpConnection.HttpMethod.POST, body); }

}
