package com.tencent.tga.liveplugin.live.title.bean;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A tab of the room's title bar: the live tab (id 1), a web tab (its url) or a page tab
 * (type 3, its schema).
 */
public class TitleTagBean {
    public static final int TYPE_JALDEREL = 3;

    private int id;
    private String name = "";
    private int type;
    private String url = "";
    private String schema = "";

    public TitleTagBean(int id, String name, int type, String url, String schema) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.schema = schema;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSchema() {
        return schema;
    }

    /**
     * The tab a "tmes_codm://tab?tabid=N" link names, or null without a tab id.
     */
    public static TitleTagBean parse(String schema) {
        // Null or empty input, a missing or empty tabid, or a non-numeric one all give null. For
        // example, "?tabid=5" gives a tab with id 5 and every other field empty.
        if (TextUtils.isEmpty(schema)) {
            return null;
        }
        try {
            String tabId = Uri.parse(schema).getQueryParameter("tabid");
            if (TextUtils.isEmpty(tabId)) {
                return null;
            }
            return new TitleTagBean(Integer.parseInt(tabId), "", 0, "", "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Missing keys give 0 for id and type and empty text, so a tab without an id gets id 0.
     */
    public static TitleTagBean fromJson(JSONObject json) {
        return new TitleTagBean(json.optInt("id"), json.optString("name"), json.optInt("type"),
                json.optString("url"), json.optString("schema"));
    }
}
