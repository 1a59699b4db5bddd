/*
 * Turns Jalderel log requests into TMELog calls. The string overload parses JSON with level, tag
 * and content keys and passes the values to the typed overload, which picks the TMELog method by
 * level.
 */
package com.tencent.tmes.tkuikly.host;

import android.text.TextUtils;

import com.tencent.tme.log.TMELog;

import org.json.JSONObject;

/**
 * Maps Jalderel log requests onto TMELog levels 0 verbose through 4 error.
 */
public class TMESKLogService {
    private static final int LEVEL_V = 0;
    private static final int LEVEL_D = 1;
    private static final int LEVEL_I = 2;
    private static final int LEVEL_W = 3;
    private static final int LEVEL_E = 4;
    private static final String LEVEL = "level";
    private static final String LOG_TAG = "tag";
    private static final String CONTENT = "content";
    private static final String TAG = "TMESKLogService";

    public void log(String dataStr) {
        if (dataStr == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // A missing level defaults to debug (1), and missing tag or content become "". Content
            // from this path is therefore never null, so an empty message still gets logged.
            int level = jsonObject.optInt(LEVEL, LEVEL_D);
            String filter = jsonObject.optString(LOG_TAG);
            String content = jsonObject.optString(CONTENT);
            log(level, filter, content);
        } catch(Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }

    public void log(int level, String filter, String content) {
        // Only a null content is dropped; an empty string is still logged.
        if (content == null) {
            return;
        }

        if (TextUtils.isEmpty(filter)) {
            // An empty tag is replaced by this fixed default so that the entry still has a tag.
            filter = "JalderelTAG";
        }

        try {
            // Levels outside 0 to 4, e.g. 7 or -1, match no branch and are discarded without any
            // log.
            if (level == LEVEL_V) {
                TMELog.v(filter, content);
            } else if (level == LEVEL_W) {
                TMELog.w(filter, content);
            } else if (level == LEVEL_I) {
                TMELog.i(filter, content);
            } else if (level == LEVEL_D) {
                TMELog.d(filter, content);
            } else if (level == LEVEL_E) {
                TMELog.e(filter, content);
            }
        } catch(Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }
}
