// Stand-in for the web view SDK: why a request of the page failed.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {
    private final android.webkit.WebResourceError error;

    public WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }

    public CharSequence getDescription() {
        return error.getDescription();
    }
}
