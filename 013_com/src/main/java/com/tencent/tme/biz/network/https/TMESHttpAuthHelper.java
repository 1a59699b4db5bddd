package com.tencent.tme.biz.network.https;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.common.ITMESHttpClient;
import com.tencent.tmes.common.ReflectFactory;
import com.tencent.tmes.livesdk.service.ServerEnvironmentConfig;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Trades the game's login ticket for the live SDK's tickets at the server ("tmesAuth"): the HTTP
 * token and refresh token, the long connection's key (encrypted with the default key) and ticket.
 * Three failures in a row answer {@link #ERROR_LIMIT}. Written here: no shipped file names the
 * command "tmesAuth" or its keys "login_token", "refresh_token", "expires", "auth_key" and "ltoken".
 */
public class TMESHttpAuthHelper extends AbsTMESHttpAuthHelper {
    private static final String TAG = "TMESHttpAuthHelper";
    private static final int MAX_FAILURES = 3;

    private final ITMESHttpClient client = ReflectFactory.getHttpClient();
    /**
     * Counts failures in a row; it goes back to 0 only on a success.
     */
    private int failures = 0;

    @Override
    public void init() {
        restoreAuthInfo();
        super.init();
    }

    @Override
    public void requestAuth(int authError, OnAuthCallback callback) {
        // Both entry points send the same tmesAuth request.
        auth(callback);
    }

    @Override
    public void requestAuthProxy(OnAuthCallback callback) {
        auth(callback);
    }

    /** Refresh once the tickets' lifetime has passed. */
    @Override
    public boolean isNeedRefresh() {
        // expires is in seconds. For example, 7200 means a refresh once 7,200,000 ms have passed
        // since the last success. Before any success this is never true.
        return lastAuthSuccessTime > 0 && System.currentTimeMillis() - lastAuthSuccessTime > lastExpiredTime * 1000L;
    }

    @Override
    public boolean isHttpExpired(int statusCode) {
        return statusCode == ERROR_TOKEN_EXPIRED;
    }

    private void auth(final OnAuthCallback callback) {
        byte[] body;
        try {
            // refresh_token is sent as "" when there is none, so the key is always present.
            body = new JSONObject()
                    .put("openid", Configs.openid)
                    .put("appid", Configs.appid)
                    .put("account_type", Configs.accountType)
                    .put("login_token", Globals.getGameBean().getToken())
                    .put("refresh_token", Configs.tmesRefreshToken == null ? "" : Configs.tmesRefreshToken)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            failed(callback, "request : " + e);
            return;
        }
        client.post(Configs.context, ServerEnvironmentConfig.HTTP_PATH + "tmesAuth", body, (statusCode, headers, response, e) -> {
            try {
                // A null response or a body that is not JSON throws here and counts as a failure.
                JSONObject root = new JSONObject(new String(response, StandardCharsets.UTF_8));
                JSONObject data = root.optJSONObject("data");
                // Success needs status 200, a "result" of 0, and a "data" object; anything else
                // counts as one failure.
                if (statusCode != 200 || root.optInt("result", -1) != 0 || data == null) {
                    failed(callback, "status " + statusCode + " " + root.optString("msg"));
                    return;
                }
                String sToken = data.optString("tmes_stoken");
                String refreshToken = data.optString("refresh_token");
                // Without "expires", the default is used; the value is in seconds.
                int expires = data.optInt("expires", DEFAULT_EXPIRED_TIME);
                String authKey = data.optString("auth_key");
                String lToken = data.optString("ltoken");
                // Reset before saving and calling back. An exception from either still lands in
                // the catch and counts as a failure.
                failures = 0;
                lastExpiredTime = expires;
                lastAuthSuccessTime = System.currentTimeMillis();
                saveLiteAuthInfo(sToken, refreshToken, expires, authKey, lToken);
                if (callback != null) {
                    callback.onSuccess(sToken, refreshToken, expires, authKey, lToken);
                }
            } catch (Exception ex) {
                failed(callback, "status " + statusCode + " " + ex);
            }
        });
    }

    private void failed(OnAuthCallback callback, String why) {
        failures++;
        TMELog.e(TAG, "auth failed (" + failures + ") : " + why);
        if (callback != null) {
            // For example, failures 1 and 2 give ERROR_AUTH_EXCEPTION. The third and every later
            // one give ERROR_LIMIT until a success resets the count.
            callback.onFailed(failures >= MAX_FAILURES ? ERROR_LIMIT : ERROR_AUTH_EXCEPTION);
        }
    }
}
