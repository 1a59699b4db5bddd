package com.tencent.tga.liveplugin.live.gunsmith.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Horizontal scroll view that tells, once a scroll has come to rest, whether it stopped at the left
 * edge, the right edge or between them.
 */
class TGAHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    interface OnScrollStopListener {
        fun onScrollStoped()
        fun onScrollToLeftEdge()
        fun onScrollToRightEdge()
        fun onScrollToMiddle()
    }

    private var mListener: OnScrollStopListener? = null
    private var mLastScrollX = 0

    private val mScrollerTask = object : Runnable {
        override fun run() {
            // Still moving: look again after the next interval.
            if (mLastScrollX != scrollX) {
                mLastScrollX = scrollX
                postDelayed(this, CHECK_INTERVAL)
                return
            }
            // Without a listener the poll ends here and is not posted again.
            val listener = mListener ?: return
            listener.onScrollStoped()
            val contentWidth = if (childCount > 0) getChildAt(0).width else 0
            when {
                scrollX <= 0 -> listener.onScrollToLeftEdge()
                // With no child the content width is 0, so any scrollX above 0 reports the right
                // edge.
                scrollX + width >= contentWidth -> listener.onScrollToRightEdge()
                else -> listener.onScrollToMiddle()
            }
        }
    }

    fun setOnScrollStopListener(listener: OnScrollStopListener?) {
        mListener = listener
    }

    /**
     * Call this when a touch or fling ends. Any pending check is removed first, so only one poll
     * runs at a time. The listener hears of the stop no sooner than one interval, 100 ms, later.
     */
    fun startScrollerTask() {
        mLastScrollX = scrollX
        removeCallbacks(mScrollerTask)
        postDelayed(mScrollerTask, CHECK_INTERVAL)
    }

    companion object {
        private const val CHECK_INTERVAL = 100L
    }
}
