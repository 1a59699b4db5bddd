/*
 * Small Kotlin extensions for formatting epoch milliseconds, setting or testing a View's
 * visibility, and converting dp values to pixels through the live context.
 */
package com.tencent.tga.liveplugin.base.util

import android.view.View

import com.tencent.tga.liveplugin.live.LiveConfig

import java.text.SimpleDateFormat
import java.util.Date

fun Long.timeMillis2String(): String {
    // "kk" is hour of day 1 to 24, so midnight prints as 24; the default time zone is used.
    val sdf = SimpleDateFormat("yyyy-MM-dd kk:mm:ss")
    val date = Date(this)
    return sdf.format(date).toString()
}

/**
 * 设置view显普通现隐藏三态
 */
fun View.isVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Passing false makes the view VISIBLE, the same as isGone(false).
 */
fun View.isInvisible(isInVisible: Boolean) {
    visibility = if (isInVisible) View.INVISIBLE else View.VISIBLE
}

fun View.isGone(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

fun View.isVisible() = this.visibility == View.VISIBLE
fun View.isInvisible() = this.visibility == View.INVISIBLE
fun View.isGone() = this.visibility == View.GONE

fun Int.dp2px(): Int {
    // Without a live context the value is returned unchanged, so 8.dp2px() gives 8.
    return if (LiveConfig.mLiveContext != null) DeviceUtils.dip2px(LiveConfig.mLiveContext!!, this) else this
}
