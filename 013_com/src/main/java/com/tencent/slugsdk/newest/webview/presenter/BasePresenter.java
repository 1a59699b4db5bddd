/*
 * Holds its view through a weak reference, so getView returns null once the view has been
 * collected.
 */
package com.tencent.slugsdk.newest.webview.presenter;

import java.lang.ref.WeakReference;

abstract class BasePresenter<T> {

    private WeakReference<T> weakReference = null;
    protected BasePresenter(final T view){
        weakReference = new WeakReference<>(view);
    }

    protected T getView(){
        return weakReference == null ? null : weakReference.get();
    }
}
