/*
 * Runs lambdas on Android's main thread.
 */
package com.tencent.tga.livesdk.util

import android.os.Handler
import android.os.Looper

/**
 * 主线程执行任务
 */
fun post(task: () -> Unit) {
    // Runs inline when already on the main thread, else queues.
    if (Looper.getMainLooper() == Looper.myLooper()) task.invoke()
    else Handler(Looper.getMainLooper()).post {
        task.invoke()
    }
}

/**
 * Always queues, even from the main thread.
 */
fun post(task: () -> Unit, delay: Long) {
    Handler(Looper.getMainLooper()).postDelayed({
        task.invoke()
    }, delay)
}
