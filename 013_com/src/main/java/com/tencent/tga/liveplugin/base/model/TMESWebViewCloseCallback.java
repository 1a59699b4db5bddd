/*
 * Holds one callback string, set at construction in a public mutable field.
 */
package com.tencent.tga.liveplugin.base.model;

public class TMESWebViewCloseCallback {
    public String closePageCallback;

    public TMESWebViewCloseCallback(String callback) {
        this.closePageCallback = callback;
    }
}
