/*
 * Declares native entry points for process and thread ids, SDK version setup, init-cache and
 * license data loading, data-exchange callback registration, debug mode, and session advice, state
 * and feature-code updates. All logic and state sit in native code.
 */
package com.mediatek.magt.impl;

import com.mediatek.magt.IDataExchange;
import com.mediatek.magt.MAGTInitCache;

/**
 * Native entry points of the MAGT library.
 */
public final class NativeLibImpl {
    public native int getProcessId();
    public native int getThreadId();
    public native void initSDKVersion(int versionCode);
    public native int initMAGTNativeData(MAGTInitCache cache);
    public native byte[] loadMAGTNativeLicData(MAGTInitCache cache, byte[] buffer);
    public native void RegisterDataExchangeCallbacks(int[] Job, IDataExchange cb);
    public native int nativeGetDebugMode();
    public native void onAdviceChanged(int sessionId, int[] data);
    public native void onStateChanged(int sessionId, int state);
    public native void updateFeatureCode(int code, int value);
}
