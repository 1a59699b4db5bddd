/*
 * Wraps a click callback and drops clicks that arrive within intervalMs of the last accepted
 * click, optionally animating the view before forwarding. Times come from elapsedRealtime, so
 * wall-clock changes do not affect the filter.
 */
package com.tencent.videocut.utils

import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.View
import com.tencent.videocut.utils.anim.ButtonAnimUtils

/**
 * 按钮防抖动
 *
 * 用法如下：
[ClickFilter (200){ onclick(it) }.let{
//把需要防抖动的按钮加入到Filter中即可
mBinding.NeedBindOnClickListener.setOnClickListener(it)
}
 */
class ClickFilter(
    private val intervalMs: Long = 500,
    private val hasAnim: Boolean = false,
    private val listener: (View?) -> Unit
) : View.OnClickListener {
    private var objectAnimator: ObjectAnimator? = null
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // With the default 500 ms, a click 300 ms after the last accepted one returns here; a
        // rejected click does not move lastClickTime.
        if (currentTime - lastClickTime < intervalMs) {
            //触发太频繁
            return
        }
        if (hasAnim && v != null) {
            objectAnimator?.target
            // The previous animator is passed to ButtonAnimUtils with the view, and the returned
            // one is started and kept for clearAnimation.
            objectAnimator = ButtonAnimUtils.getAnimator(
                v,
                objectAnimator
            ).apply { start() }
        }

        lastClickTime = SystemClock.elapsedRealtime()

        listener(v)
    }

    /**
     * Does nothing when no animation has run or the last one already finished.
     */
    fun clearAnimation() {
        objectAnimator?.let {
            if (it.isRunning) {
                it.end()
            }
        }
    }
}
