// Stand-in for the web view SDK: a request the page made.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }
}
