package com.dravovik.crashsight.crashreport;

/**
 * Stand-in for the crash SDK's native memory reader. This build has no native reader, so every
 * reading is null (the callers then keep -1).
 */
public class NativeMemoryInfo {

    public long[] getTotalMemAndSwapFromNative() {
        return null;
    }

    public long[] getRssVssFromNative() {
        return null;
    }

    public long[] getAvailableMemAndSwapFromNative() {
        return null;
    }
}
