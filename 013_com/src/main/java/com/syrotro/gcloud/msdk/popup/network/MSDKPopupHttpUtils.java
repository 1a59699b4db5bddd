package com.syrotro.gcloud.msdk.popup.network;

import android.content.Context;
import android.net.Uri;

import com.syrotro.gcloud.msdk.popup.base.MSDKPopupLoginState;
import com.syrotro.gcloud.msdk.popup.config.MSDKPopupConfig;
import com.syrotro.gcloud.msdk.popup.network.bean.QueryConditionRet;
import com.syrotro.gcloud.msdk.popup.network.bean.ReportDataRet;
import com.syrotro.gcloud.msdk.popup.utils.FileUtils;
import com.syrotro.gcloud.msdk.popup.utils.HttpUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKCryptUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The popup server's calls. They block, so they run off the main thread. */
public class MSDKPopupHttpUtils {

    /** The popup configs of a game from the popup server at url, as a JSON array text; null on any failure. */
    public static String requestConfig(String url, String gameId, String sdkKey) {
        // appendQueryParameter encodes the values, so they may hold reserved characters.
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("gameId", gameId)
                .appendQueryParameter("sdkKey", sdkKey).build();
        JSONObject json = parse(HttpUtils.doGet(uri));
        // A body without a configs array counts as a failure, the same as a bad status.
        JSONArray list = json == null ? null : json.optJSONArray("configs");
        return list == null ? null : list.toString();
    }

    /** Downloads the content of a popup that is not a URL popup and keeps it encrypted at its file path. */
    public static boolean downloadContent(Context context, MSDKPopupConfig config) {
        // Blocks on the caller's thread; MSDKPopup calls it from its config thread.
        HttpUtils.Response response = HttpUtils.doGet(Uri.parse(config.uri));
        if (response.status != HttpUtils.Response.HTTP_OK) {
            MSDKPopupLog.e("download popup content failed: " + response.status);
            return false;
        }
        // The content is only ever stored encrypted; when encryption gives null or empty nothing
        // is written and any old file stays.
        String encrypted = MSDKCryptUtils.encrypt(context, response.content);
        return encrypted != null && !encrypted.isEmpty()
                && FileUtils.write(config.getPopupFilePath(context), encrypted.getBytes());
    }

    public static QueryConditionRet queryCondition(MSDKPopupConfig config) {
        JSONObject body = new JSONObject();
        try {
            body.put("sig", config.sig);
            // The signed-in channel goes along with the request; it is 0 while nobody is signed
            // in.
            body.put("channelID", MSDKPopupLoginState.getInstance().channelID);
        } catch (JSONException e) {
            return null;
        }
        JSONObject json = parse(HttpUtils.doPost(Uri.parse(config.conditionUrl), body.toString()));
        return json == null ? null : new QueryConditionRet(json);
    }

    public static ReportDataRet reportData(MSDKPopupConfig config, String data) {
        JSONObject body = new JSONObject();
        try {
            body.put("sig", config.sig);
            body.put("channelID", MSDKPopupLoginState.getInstance().channelID);
            // data is sent as one string field, not as nested JSON.
            body.put("data", data);
        } catch (JSONException e) {
            return null;
        }
        JSONObject json = parse(HttpUtils.doPost(Uri.parse(config.reportUrl), body.toString()));
        return json == null ? null : new ReportDataRet(json);
    }

    /**
     * null for both a bad status and a body that is not a JSON object, so callers check one
     * failure value.
     */
    private static JSONObject parse(HttpUtils.Response response) {
        if (response.status != HttpUtils.Response.HTTP_OK) {
            // The body is logged with the status to show the server's reason.
            MSDKPopupLog.e("popup server answered " + response.status + ": " + response.content);
            return null;
        }
        try {
            return new JSONObject(response.content);
        } catch (JSONException e) {
            MSDKPopupLog.e("popup server answer: " + e);
            return null;
        }
    }
}
