package com.tencent.videocut.utils.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object ButtonAnimUtils {
    private const val PRESS_SCALE = 0.9f
    private const val DURATION_MS = 200L

    /** A press bounce (shrink and back) for the view; the previous one is cancelled. */
    fun getAnimator(view: View, previous: ObjectAnimator?): ObjectAnimator {
        previous?.cancel()
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, PRESS_SCALE, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, PRESS_SCALE, 1f)
        ).setDuration(DURATION_MS)
    }
}
