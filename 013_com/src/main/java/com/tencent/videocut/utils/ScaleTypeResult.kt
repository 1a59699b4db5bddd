package com.tencent.videocut.utils

/** The size a source is scaled to and the offsets of the target inside it. */
data class ScaleTypeResult(
    val width: Int = 0,
    val height: Int = 0,
    val offsetX: Int = 0,
    val offsetY: Int = 0,
)
