package com.belmeno.mgpa.predownload;

import android.content.Context;

import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.toolkit.util.HttpsUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the SDK server which files to pre-download for the given games: "sdk_download" under
 * /predown, a task's files ("task_download") under /task.
 */
public class PreDownloadApi {
    private static String appId = "";
    private static String appKey = "";

    /**
     * Requests read these at send time, so init has to run before the first request.
     */
    public static void init(String id, String key) {
        appId = id;
        appKey = key;
    }

    /**
     * The action goes straight into the path. For example, "sdk_download" gives
     * /predown/sdk_download.
     */
    public static void requestDownload(Context context, String action, ArrayList<String> games, String token,
                                       RequestCallback callback) {
        request("/predown/" + action, context, games, token, null, callback);
    }

    public static void requestTaskDownload(Context context, String action, ArrayList<String> games, String token,
                                           String taskId, RequestCallback callback) {
        request("/task/" + action, context, games, token, taskId, callback);
    }

    private static void request(String route, Context context, ArrayList<String> games, String token,
                                String taskId, RequestCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("app_id", appId);
            body.put("app_key", appKey);
            body.put("pkg_name", context.getPackageName());
            body.put("games", new JSONArray(games));
            body.put("token", token);
            // task_id is sent only for task requests; plain pre-download bodies omit it.
            if (taskId != null) {
                body.put("task_id", taskId);
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            // The post returns its answer directly, so it runs on the caller's thread.
            String content = HttpsUtil.post(PreDownloadFiles.getDomain() + route, body.toString(), headers);
            // An exception thrown inside onResponse also lands in onFailure, so one request can
            // reach both callbacks.
            callback.onResponse(content);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
