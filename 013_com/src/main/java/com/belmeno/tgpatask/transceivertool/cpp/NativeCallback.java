package com.belmeno.tgpatask.transceivertool.cpp;

/** Called by the native library, by name, for each reply of a continuous ping. */
public interface NativeCallback {
    void onPingResult(String target, String result);
}
