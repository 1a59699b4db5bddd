package com.tencent.tga.liveplugin.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.common.util.HttpAuthUtil;

/**
 * Addresses of the room's web pages: the page's own address with the sign-in parameters the
 * pages read added to its query.
 */
public class WebViewLauncher {

    /**
     * @param extraParams more query text ("a=1&b=2") to add, may be empty
     */
    public static String generateMSDKUrl(String url, String extraParams, Context context) {
        // An empty address gives "" with no parameters added.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        String msdkParams = HttpAuthUtil.getHttpMSDKParamWithCache(false, context);
        appendQuery(query, msdkParams);
        appendQuery(query, extraParams);
        // With neither sign-in nor extra parameters, the address comes back unchanged.
        if (query.length() == 0) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String fragment = uri.getEncodedFragment();
        // The fragment is taken off so the query goes before '#'. For example "/p?a=1#top" becomes
        // "/p?a=1&x=y#top". The extra 1 is the '#' itself.
        String base = fragment == null ? url : url.substring(0, url.length() - fragment.length() - 1);
        String joined = base + (uri.getEncodedQuery() == null ? "?" : "&") + query;
        return fragment == null ? joined : joined + "#" + fragment;
    }

    private static void appendQuery(StringBuilder query, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        // Only one leading '?' or '&' is dropped, so parts join with a single '&'.
        String trimmed = part.startsWith("?") || part.startsWith("&") ? part.substring(1) : part;
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(trimmed);
    }
}
