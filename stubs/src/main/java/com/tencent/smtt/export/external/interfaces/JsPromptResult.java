// Stand-in for the maker's browser SDK: the answer to a page's prompt, handed on to Android's.
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {
    private final android.webkit.JsPromptResult result;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result::confirm, result::cancel);
        this.result = result;
    }

    public void confirm(String value) {
        result.confirm(value);
    }
}
