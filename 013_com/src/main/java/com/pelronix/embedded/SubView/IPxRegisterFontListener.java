package com.pelronix.embedded.SubView;

/** Told whether a registered font could be loaded. */
public interface IPxRegisterFontListener {
    void OnRegisterCall(boolean success);
}
