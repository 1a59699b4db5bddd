package com.tencent.tga.liveplugin.live.common.util;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONArray;

/**
 * Phones with a camera hole that the system does not report as a notch; the list comes from the
 * "android_hole_phone" setting, a JSON array of models.
 */
public class UIAdaptationUtil {
    public static boolean IS_ADAPTE_NOTCH = false;

    public static void initCameraHoleList(String holePhones) {
        // Reset first, so a new list without this model clears an earlier match.
        IS_ADAPTE_NOTCH = false;
        if (TextUtils.isEmpty(holePhones)) {
            return;
        }
        try {
            // Malformed JSON ends in the catch with the flag left false.
            JSONArray models = new JSONArray(holePhones);
            for (int i = 0; i < models.length(); i++) {
                // Matches the exact model name, ignoring case; the first match ends the search.
                if (Build.MODEL.equalsIgnoreCase(models.optString(i))) {
                    IS_ADAPTE_NOTCH = true;
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
