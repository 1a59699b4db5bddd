package com.tencent.wx.gamelive.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.ilink.xlog.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    /** The program names no path for this check; this one is chosen after the method's name. */
    private static final String CHECK_PATH = "/cgi-bin/gamelive/check_user_live_status";

    public interface NetworkCallback {
        void onFailure();

        void onResponse(String resp);
    }

    /**
     * Asks the live service whether this user may go live from this device; the answer (or the
     * failure) comes back on the main thread.
     */
    public static void checkUserLiveStatus(final NetworkCallback callback, final String userInfo, final String deviceInfo,
                                           final boolean isTestEnv, final int launchFromWechat) {
        // Bound to the main looper, so the result arrives there whichever thread calls.
        final Handler main = new Handler(Looper.getMainLooper());
        // One new thread per call; it can block up to 10 s connecting and 10 s reading.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resp = null;
                try {
                    // The program names no keys for this check either: these are written here.
                    JSONObject body = new JSONObject();
                    body.put("user_info", userInfo);
                    body.put("device_info", deviceInfo);
                    body.put("test_env", isTestEnv ? 1 : 0);
                    body.put("launch_from_wechat", launchFromWechat);
                    // The system property game.server overrides the default host.
                    String host = System.getProperty("game.server", "https://live-widget.example");
                    HttpURLConnection conn = (HttpURLConnection) new URL(host + CHECK_PATH).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Any status but 200 leaves resp null, so the caller gets onFailure, just as
                    // on an exception.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = conn.getInputStream()) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            byte[] buffer = new byte[4096];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                bytes.write(buffer, 0, n);
                            }
                            // An empty body gives an empty string and so onResponse, not
                            // onFailure.
                            resp = bytes.toString("UTF-8");
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "checkUserLiveStatus: " + e);
                }
                final String result = resp;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        // A missing service counts as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than Wi-Fi, ethernet included, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
