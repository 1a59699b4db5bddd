package com.tencent.videocut.utils.lyric

/** Parsed lyrics: their type, the time offset (ms) and the lines ordered by start time. */
data class Lyric(
    val type: Int,
    val offset: Int,
    val sentences: List<Sentence>,
)

/** One lyric line: its text, start (ms) and how long it lasts (ms). */
class Sentence(val content: String, val mStartTime: Long) {
    /**
     * Not a constructor parameter, so it stays 0 until assigned.
     */
    var mDuration: Long = 0L
}
