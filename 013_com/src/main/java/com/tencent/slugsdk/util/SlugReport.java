package com.tencent.slugsdk.util;

import com.tencent.slugsdk.config.SlugConfig;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports an SDK error to the report server, when the downloaded config enables reports.
 */
public class SlugReport {
    private static final String TAG = "SlugReport";

    public static void reportInNewThread(final String message) {
        try {
            SlugConfig config = SlugConfig.getInstance();
            // Without a config, or with reports off, the message is only logged locally.
            if (config == null || !config.isEnableReport()) {
                SlugLog.i(TAG, "report disabled:" + message);
                return;
            }
            final String url = System.getProperty("game.server", "https://api.example") + "/mini_program/api/v1/report?openid="
                    + config.getOpenId() + "&gameId=" + config.getGameId() + "&sdkVersion=" + config.getSdkVersion();
            // A new thread per report keeps the network request off the caller's thread; Android
            // forbids network work on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SlugUtil.requestPost(url, new SlugUtil.RequestCallback() {
                        @Override
                        public String getParameter() {
                            try {
                                JSONObject item = new JSONObject();
                                item.put("type", "error");
                                item.put("message", message);
                                item.put("time", System.currentTimeMillis());
                                // The body is a one-item array, e.g.
                                // [{"type":"error","message":"...","time":1234}].
                                return new JSONArray().put(item).toString();
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                                return null;
                            }
                        }

                        @Override
                        public void successCallback(InputStream inputStream) {
                            SlugLog.i(TAG, "report sent");
                        }

                        @Override
                        public void failedCallback(String errorMsg) {
                            SlugLog.e(TAG, "report failed:" + errorMsg);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            // Reporting never throws to the caller; any failure is only logged.
            SlugLog.e(TAG, e);
        }
    }
}
