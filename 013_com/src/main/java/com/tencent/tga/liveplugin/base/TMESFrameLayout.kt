/*
 * A FrameLayout whose visibility can be held back by a show switch. setVisibility always records
 * the requested value; while showing is disabled, VISIBLE requests are recorded but not applied,
 * and setEnableShow(true) reapplies the last recorded value. For example, disabling while VISIBLE
 * stores VISIBLE and sets GONE, a later setVisibility(VISIBLE) is held back, and enabling restores
 * VISIBLE.
 */
package com.tencent.tga.liveplugin.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class TMESFrameLayout: FrameLayout {

    private var enableShow: Boolean = true
    /**
     * -1 means no pending state; restoreLastVisibilityState returns early on it and resets to it
     * after applying.
     */
    private var lastVisibilityState: Int = -1

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int): super(context,attrs,defStyleAttr)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int,defStyleRes: Int): super(context,attrs,defStyleAttr,defStyleRes)

    private fun restoreLastVisibilityState() {
        if (lastVisibilityState == -1) return
        if (lastVisibilityState == View.VISIBLE) {
            super.setVisibility(View.VISIBLE)
        } else if (lastVisibilityState == View.INVISIBLE) {
            super.setVisibility(View.INVISIBLE)
        } else if (lastVisibilityState == View.GONE) {
            super.setVisibility(View.GONE)
        }

        lastVisibilityState = -1
    }

    override fun setVisibility(visibility: Int) {
        lastVisibilityState = visibility
        if (visibility == View.VISIBLE && !enableShow)
            return
        super.setVisibility(visibility)
    }

    public fun setEnableShow(availableShow: Boolean) {
        if (availableShow) {
            enableShow = true
            restoreLastVisibilityState()
        } else {
            enableShow = false
            lastVisibilityState = visibility
            super.setVisibility(View.GONE)
        }
    }
}
