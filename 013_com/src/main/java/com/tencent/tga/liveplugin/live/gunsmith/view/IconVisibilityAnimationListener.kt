/*
 * Hides the given RedPotView with View.GONE once the animation it listens to ends, so the icon no
 * longer takes up layout space; start and repeat events are ignored.
 */
package com.tencent.tga.liveplugin.live.gunsmith.view

import android.view.View
import android.view.animation.Animation
import com.tencent.tga.liveplugin.live.common.views.RedPotView

class IconVisibilityAnimationListener(
    private val entranceIcon: RedPotView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    
    override fun onAnimationEnd(animation: Animation?) {
        entranceIcon.setVisibility(View.GONE)
    }
    
    override fun onAnimationRepeat(animation: Animation?) {}
}
