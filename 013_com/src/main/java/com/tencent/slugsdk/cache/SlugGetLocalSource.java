/*
 * Holds a request-to-response lookup built on the imported WebResourceResponse type, plus a helper
 * that maps file extensions to MIME types. getFilterSourceResponse returns null for every url and
 * context.
 */
package com.tencent.slugsdk.cache;

import android.content.Context;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class SlugGetLocalSource {

    private static final String TAG = "SlugGetLocalSource";

    public static WebResourceResponse getFilterSourceResponse(String url, Context context){
        return null;
    }

    /**
     * An empty or null extension yields "application/json", and an unrecognised one keeps the
     * "text/html" default.
     */
    private static String getResponseMimetype(String ext)
    {
        String mimetype = "text/html";
        try
        {
            if (SlugUtil.strIsEmpty(ext)) {
                mimetype = "application/json";
                return mimetype;
            }
            // 保险操作
            ext = ext.toLowerCase();
            switch (ext) {
                case "js":
                    mimetype = "text/javascript";
                    break;
                case "css":
                    mimetype = "text/css";
                    break;
                case "gif":
                    mimetype = "image/gif";
                    break;
                case "png":
                    mimetype = "image/png";
                    break;
                case "jpg":
                case "jpeg":
                    mimetype = "image/jpeg";
                    break;
                case "svg":
                    mimetype = "image/svg+xml";
                    break;
                case "ico":
                    mimetype = "image/x-icon";
                    break;
                case "json":
                    mimetype = "application/json";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "getResponseMimetype error" + e.getMessage());
        }
        return mimetype;
    }
}
