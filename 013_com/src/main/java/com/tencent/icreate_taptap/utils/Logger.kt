/*
 * Writes error messages to Android's log under the given tag.
 */
package com.tencent.icreate_taptap.utils

import android.util.Log

object Logger {
    fun e(tag: String, msg: Any, e: Exception? = null) {
        Log.e(tag, msg.toString())
    }

}
