// Stand-in for the maker's page engine (Hippy): makes a native module when the page first asks for it.
package com.tencent.mtt.hippy.common;

public interface Provider<T> {
    T get();
}
