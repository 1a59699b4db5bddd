/*
 * Holds its view only weakly, so the presenter does not keep the view alive; getView returns null
 * once the view has been collected.
 */
package com.tencent.slugsdk.stable.webview.presenter;

import java.lang.ref.WeakReference;

abstract class BasePresenter <T>{
    private WeakReference<T> weakReference = null;

    protected BasePresenter(T t){
        weakReference = new WeakReference<T>(t);
    }

    protected T getView(){
        if(weakReference == null){
            return null;
        }
        return weakReference.get();
    }
}
