package com.tencent.icreate_douyin.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log; the exception argument is accepted but not logged.
 */
object Logger {
    /**
     * 打印错误日志
     * @param msg 错误原因
     * @param e 异常类
     */
    fun e(tag: String, msg: Any?, e: Exception? = null) {
        Log.e(tag, msg.toString())
    }

    fun d(tag: String, msg: Any?) {
        Log.d(tag, msg.toString())
    }

    /** Under the share module's tag. */
    fun d(msg: Any?) = d(TAG, msg)

    fun e(msg: Any?) = e(TAG, msg)

    private const val TAG = "ICreateShare"
}
