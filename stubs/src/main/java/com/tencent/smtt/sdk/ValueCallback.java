// Stand-in for the maker's browser SDK: a value handed back from the web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
