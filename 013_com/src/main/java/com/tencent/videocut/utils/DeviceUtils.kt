package com.tencent.videocut.utils

import android.os.Build

object DeviceUtils {
    /** Whether the CPU runs 64-bit ARM code. */
    fun isCpuHasArm64(): Boolean = Build.SUPPORTED_64_BIT_ABIS.contains("arm64-v8a")
}
