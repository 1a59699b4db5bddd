/*
 * Writes error-level messages to the Android log, converting the message with toString.
 */
package com.tencent.icreate_xhs.utils

import android.util.Log

object Logger {
    fun e(tag: String, msg: Any, e: Exception? = null) {
        Log.e(tag, msg.toString())
    }
}
