// Stand-in for the web view SDK: a page's alert or confirm awaiting an answer.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void cancel() {
        result.cancel();
    }

    public void confirm() {
        result.confirm();
    }
}
