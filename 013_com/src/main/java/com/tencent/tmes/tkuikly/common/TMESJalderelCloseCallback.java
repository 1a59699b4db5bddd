/*
 * Holds a close-page callback name and a set of action strings parsed from a JSON array string.
 * contaionAction answers membership checks against that set.
 */
package com.tencent.tmes.tkuikly.common;

import android.text.TextUtils;

import com.tencent.tmes.tkuikly.utils.KTLog;

import java.util.HashSet;

import org.json.JSONArray;

public class TMESJalderelCloseCallback {

    public String closePageCallback;
    public HashSet<String> closeActions;

    public TMESJalderelCloseCallback(String closePageCallback,String closeActions) {
        this.closePageCallback = closePageCallback;
        try {
            // Null or empty input skips parsing. Malformed JSON throws, is caught below and only
            // logged, which leaves closeActions null.
            JSONArray jsonarray = TextUtils.isEmpty(closeActions)?null:new JSONArray(closeActions);
            // closeActions stays null for an empty array such as "[]"; contaionAction treats a
            // null set as no match.
            if (jsonarray != null && jsonarray.length() > 0) {
                this.closeActions = new HashSet<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    String action = jsonarray.optString(i);
                    // Empty entries are dropped and duplicates collapse in the set, e.g.
                    // ["a","","a"] yields {a}.
                    if(!TextUtils.isEmpty(action)){
                        this.closeActions.add(action);
                    }
                }
            }
        } catch (Exception e) {
            KTLog.e("TMESJalderelCloseCallback", e.getLocalizedMessage());
        }
    }

    public boolean contaionAction(String action) {
        return this.closeActions != null && this.closeActions.contains(action);
    }
}
