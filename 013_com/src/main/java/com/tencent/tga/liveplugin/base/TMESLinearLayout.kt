/*
 * Wraps LinearLayout visibility with an enable flag: when disabled, the layout is forced GONE and
 * requests to become VISIBLE are only remembered, while GONE and INVISIBLE pass through.
 * Re-enabling applies the most recently recorded state once, so a view hidden by the switch comes
 * back as it was, or as it was last asked to be.
 */
package com.tencent.tga.liveplugin.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class TMESLinearLayout: LinearLayout {

    private var enableShow: Boolean = true
    private var lastVisibilityState: Int = -1

    constructor(context: Context?): super(context)

    constructor(context: Context?, attrs: AttributeSet?): super(context,attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context,attrs,defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context,attrs,defStyleAttr,defStyleRes)

    private fun restoreLastVisibilityState() {
        // Calls super directly so the enable check in the override is bypassed; values other than
        // the three visibility constants are not applied but are still cleared.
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
