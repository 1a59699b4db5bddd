// Stand-in for the maker's browser SDK: a request of a page, as Android's web view gives it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public class WebResourceRequest {
    private final Uri url;
    private final boolean forMainFrame;
    private final String method;
    private final Map<String, String> headers;

    public WebResourceRequest(Uri url, boolean forMainFrame, String method, Map<String, String> headers) {
        this.url = url;
        this.forMainFrame = forMainFrame;
        this.method = method;
        this.headers = headers;
    }

    public Uri getUrl() {
        return url;
    }

    public boolean isForMainFrame() {
        return forMainFrame;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getRequestHeaders() {
        return headers;
    }
}
