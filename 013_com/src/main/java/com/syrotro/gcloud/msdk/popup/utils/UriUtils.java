package com.syrotro.gcloud.msdk.popup.utils;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Adds query parameters to popup addresses. */
public class UriUtils {

    /** The uri with each field of the JSON object appended as a parameter; bad JSON leaves it as it is. */
    public static String appendParamsByJson(String uri, String json) {
        try {
            JSONObject params = new JSONObject(json);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value becomes text through optString, and a key already in the uri is
                // added again rather than replaced.
                builder.appendQueryParameter(key, params.optString(key));
            }
            return builder.build().toString();
        } catch (JSONException e) {
            MSDKPopupLog.e("appendParamsByJson: " + e);
            return uri;
        }
    }
}
