// Stand-in for the maker's browser SDK: the answer to a page's alert or confirm, handed on to Android's.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final Runnable confirm;
    private final Runnable cancel;

    public JsResult(Runnable confirm, Runnable cancel) {
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public void confirm() {
        confirm.run();
    }

    public void cancel() {
        cancel.run();
    }
}
