/*
 * Sends a caller-supplied body as a POST to a per-user path under the app id, queued on the
 * default background executor. The request asks for 3 retries. The scheme is held in a static
 * field that every instance shares, and setScheme narrows it to either "https" or "http".
 */
package com.dalvolin.common.network;

import androidx.annotation.NonNull;

import com.dalvolin.common.net.HttpConnection;
import com.dalvolin.common.thread.BackgroundExecutor;

public class GameAccelRequest extends BaseRequest {

    private final String userId;

    GameAccelRequest(@NonNull Listener listener, @NonNull Params params, @NonNull byte[] body) {
        super(listener, params, HttpConnection.HttpMethod.POST, body);
        // The user id is read from params once, here, so a later change to params.userId does not
        // alter this request's path.
        this.userId = params.userId;
    }

    public static void send(@NonNull Listener listener, @NonNull Params params, @NonNull byte[] body) {
        new GameAccelRequest(listener, params, body).execute(BackgroundExecutor.getDefault());
    }

    /**
     * Shared by every instance, so a call to setScheme affects each request whose scheme is read
     * after it.
     */
    private static String scheme = "http";

    public static void setScheme(String scheme) {
        // The comparison is case-sensitive: "HTTPS", null and anything else fall back to "http".
        if ("https".equals(scheme)) {
            GameAccelRequest.scheme = scheme;
        } else {
            GameAccelRequest.scheme = "http";
        }
    }

    @Override
    protected String getPath() {
        return "/api/v1/" + AppConfig.appId + "/users/" + userId + "/gameAccel";
    }

    @Override
    protected  String getScheme() {
        return scheme;
    }

    @Override
    protected int getRetryCount() {
        return 3;
    }
}
