package com.tencent.tga.liveplugin.base.util;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The standard link form "tmes://container/page?pageParams={json}": its container (web,
 * jalderel, native, jump), page and page parameters.
 */
public class StdSchema {

    public static class Definition {
        public static final String SCHEMA_URL_SCHEME = "tmes";
        public static final String PARAM_PAGE_PARAMS = "pageParams";
    }

    /**
     * The container of the link, or "" when it has none.
     */
    public static String getSchemaContainer(String url) {
        try {
            // Uri.parse throws on null, which the catch turns into "". An opaque link has no host
            // and also gives "".
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The link's page parameters; empty when it has none or they are no JSON object.
     */
    public static JSONObject getSchemaPageParams(Uri uri) {
        if (uri == null) {
            return new JSONObject();
        }
        // getQueryParameter returns the value decoded, so the JSON may be percent-encoded in the
        // link.
        String params = uri.getQueryParameter(Definition.PARAM_PAGE_PARAMS);
        if (TextUtils.isEmpty(params)) {
            return new JSONObject();
        }
        try {
            // Valid JSON that is not an object, such as an array or a number, also lands in the
            // catch.
            return new JSONObject(params);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The page a jalderel link names: its path without the leading "/".
     */
    public static String getJalderelSchemaPageName(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return "";
        }
        String path = uri.getPath();
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public static String getJalderelSchemaPageName(String schema) {
        try {
            return getJalderelSchemaPageName(Uri.parse(schema));
        } catch (Exception e) {
            return "";
        }
    }
}
