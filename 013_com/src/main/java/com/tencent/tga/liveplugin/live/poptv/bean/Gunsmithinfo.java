/*
 * Turns a JSON response into a bean with public fields for a result code, a background image URL
 * and a list of weapon ID strings, which callers read directly.
 */
package com.tencent.tga.liveplugin.live.poptv.bean;

import com.tencent.tme.log.TMELog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gunsmithinfo {

    public int    result                   = 0;
    public String win_recommend_bg_img     = "";
    public ArrayList<String> weaponidlist = new ArrayList<>();

    public Gunsmithinfo(JSONObject json) {
        try {
            // A missing or non-numeric result becomes -1 rather than the field's initial 0.
            result                  = json.optInt("result",-1);
            win_recommend_bg_img    = json.optString("win_recommend_bg_img");
            JSONArray weaponidlistJsonArray = json.optJSONArray("weaponid_list");
            // With no weaponid_list the list stays empty; if reading an element throws, the
            // elements added before it are kept.
            if (weaponidlistJsonArray != null)
                for (int i = 0; i < weaponidlistJsonArray.length(); i++)
                    weaponidlist.add(weaponidlistJsonArray.getString(i));
        } catch (JSONException ex) {
            TMELog.e("Exception", ex.toString());
        }
    }
}
