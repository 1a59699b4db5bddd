package com.tencent.tga.liveplugin.base.util;

/**
 * One-shot result callback.
 */
public interface CallBack<T> {
    void onCallback(T t);
}
