/*
 * Adapts an asynchronous HTTP library to the ITMESHttpClient interface. Asynchronous post and get
 * share one client, whose retries are set in the constructor and by setMaxRetries. Each library
 * completion, success or failure, becomes a single onResponse call carrying the status, a header
 * map from getHeaderMapMap, the body and any error. getSync instead uses a second, synchronous
 * client created on first use, whose handler fills a TMESResponse before the call returns.
 */
package com.tencent.tmes;

import android.content.Context;

import com.tencent.tmes.common.ITMESHttpClient;
import com.tencent.tmes.common.TMESHttpCallback;
import com.tencent.tmes.common.TMESResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class TMESHttpClient implements ITMESHttpClient {
    private static final String TAG = TMESHttpClient.class.getSimpleName();
    /**
     * Sent both as the entity's content type and as the request content type on every post.
     */
    private static final String CONTENT_TYPE = "application/octet-stream;charset=utf-8";
    /**
     * Passed with the retry count to the library's retry settings, both in the constructor and in
     * setMaxRetries.
     */
    private static final int REQUEST_TIMEOUT = 5000;

    /**
     * The first argument keeps SSL certificate checks on; 80 and 443 are the HTTP and HTTPS ports it
     * uses. Each request runs in an HTTP context of its own: in the library's one shared context,
     * requests that run at once take each other's connection and fail ("Adapter is detached").
     */
    private final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443) {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(), uriRequest, contentType, responseHandler, context);
        }
    };
    private SyncHttpClient syncClient = null;

    public TMESHttpClient() {
        // Starts with two retries; setMaxRetries later replaces the count but keeps the same 5000
        // ms value.
        client.setMaxRetriesAndTimeout(2, REQUEST_TIMEOUT);
    }

    @Override
    public void release() {
    }

    /**
     * Any exception thrown while starting the request is printed and dropped, and the handler, and
     * so the caller's callback, is then never called.
     */
    private void post(Context context, String url, byte[] body, ResponseHandlerInterface responseHandler) {
        ByteArrayEntity entity = new ByteArrayEntity(body);
        entity.setContentType(CONTENT_TYPE);
        try {
            client.post(context, url, entity, CONTENT_TYPE, responseHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMaxRetries(int retries) {
        // Only the retry count changes; the 5000 ms value stays as set in the constructor.
        client.setMaxRetriesAndTimeout(retries, REQUEST_TIMEOUT);
    }

    @Override
    public void post(final Context context, final String url, final byte[] body, final TMESHttpCallback callback) {

        // Success and failure both end in one onResponse call. On success the error argument is
        // null; on failure it holds the library's error, and the body is whatever error response
        // arrived. A null callback is allowed, and the result is then dropped.
        post(context, url, body, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Map<String, String> headerMap = getHeaderMapMap(headers);
                if (callback != null) {
                    callback.onResponse(statusCode, headerMap, response, null);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Map<String, String> headerMap = getHeaderMapMap(headers);

                if (callback != null) {
                    callback.onResponse(statusCode, headerMap, errorResponse, e);
                }
            }
        });

    }

    @Override
    public void get(Context context, String url, final TMESHttpCallback callback) {

        try {
            // Same completion mapping as post, without a body; an exception from starting the
            // request is printed and no callback follows.
            client.get(context, url, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    Map<String, String> headerMap = getHeaderMapMap(headers);
                    if (callback != null) {
                        callback.onResponse(statusCode, headerMap, response, null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    Map<String, String> headerMap = getHeaderMapMap(headers);

                    if (callback != null) {
                        callback.onResponse(statusCode, headerMap, errorResponse, e);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public TMESResponse getSync(Context context, String url) {



        if (syncClient == null) {
            // Created on first use and kept for later calls; it runs the request on the calling
            // thread, so this method blocks until the handler below has run.
            syncClient = new SyncHttpClient(false, 80, 443);
        }

        final TMESResponse tmesResponse = new TMESResponse();

        // The handler fills tmesResponse before get returns. On failure only the status and
        // headers are set, so responseBody stays null and the error itself is not passed on; a
        // caller tells the cases apart by statusCode.
        syncClient.get(context, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                tmesResponse.statusCode = statusCode;
                tmesResponse.responseHeader = getHeaderMapMap(headers);
                tmesResponse.responseBody = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                tmesResponse.statusCode = statusCode;
                tmesResponse.responseHeader = getHeaderMapMap(headers);
            }
        });

        return tmesResponse;
    }

    private Map<String, String> getHeaderMapMap(Header[] headers) {
        // Flattens headers into a name-to-value map, and a null array gives an empty map. When a
        // name repeats, the later header's value replaces the earlier one, so two Set-Cookie
        // headers leave only the second.
        Map<String, String> headerMap = new HashMap<String, String>();

        for (int i = 0; headers != null && i < headers.length; ++i) {
            headerMap.put(headers[i].getName(), headers[i].getValue());
        }
        return headerMap;
    }
}
