/*
 * Gives RelativeLayout the same show switch as the other base layouts: disabling saves the current
 * visibility and hides the view as GONE, VISIBLE requests made while hidden are stored rather than
 * applied, and enabling replays the stored value. Unlike the others, the stored state is protected
 * and the restore step is open, so subclasses can read it or change how it is replayed.
 */
package com.tencent.tga.liveplugin.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

open class TMESRelativeLayout: RelativeLayout {

    private var enableShow: Boolean = true

    protected var lastVisibilityState: Int = -1

    constructor(context: Context?): super(context)

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context,attrs,defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context,attrs,defStyleAttr,defStyleRes)

    open fun restoreLastVisibilityState() {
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

    fun setEnableShow(availableShow: Boolean) {
        // Enabling with nothing stored (-1) leaves the current visibility untouched.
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
