// Stands in for the notch-screen library's callback.
package com.tencent.tme.notch.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
