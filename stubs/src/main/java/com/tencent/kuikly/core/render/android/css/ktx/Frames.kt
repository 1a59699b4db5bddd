// Stand-in for the page framework's view helpers in function form (com.tencent.kuikly render,
// Android), as 013's host views call them.
package com.tencent.kuikly.core.render.android.css.ktx

import android.view.View

fun toPxI(value: Float): Int = value.toPxI()

fun toDpF(value: Float): Float = value.toDpF()

fun getFrameWidth(view: View): Float = view.width.toFloat()

fun getFrameHeight(view: View): Float = view.height.toFloat()
