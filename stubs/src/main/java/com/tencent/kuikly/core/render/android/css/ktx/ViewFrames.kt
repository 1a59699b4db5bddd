// Stand-in for the page framework's view helpers (com.tencent.kuikly render, Android), written from
// 013's host views: dp/px conversion by the screen density, a view's laid-out size, and the common
// decoration drawing (the stand-in has no decoration beyond the view's own background).
package com.tencent.kuikly.core.render.android.css.ktx

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View

private val density: Float get() = Resources.getSystem().displayMetrics.density

fun Float.toPxI(): Int = (this * density + 0.5f).toInt()

fun Float.toDpF(): Float = this / density

fun Int.toDpF(): Float = this / density

fun View.getFrameWidth(): Int = width

fun View.getFrameHeight(): Int = height

fun View.drawCommonDecoration(canvas: Canvas) {
}

fun View.drawCommonForegroundDecoration(canvas: Canvas) {
}
