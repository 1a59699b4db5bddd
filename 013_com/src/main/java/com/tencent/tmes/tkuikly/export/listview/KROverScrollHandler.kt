package com.tencent.tmes.tkuikly.export.listview

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.tencent.kuikly.core.render.android.css.ktx.toPxI
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentViewContentInset

/**
 * Bounce for a scrolling view: a drag past its start or end edge moves the content (half the drag
 * distance), and on release, or on bounceWithContentInset, the content goes back to the given inset.
 * Offsets passed to the callback are the content's shift in px (positive past the start edge).
 */
class KROverScrollHandler(
    private val scrollView: View,
    private val contentView: View,
    private val isVertical: Boolean,
    private val callback: OverScrollEventCallback
) {
    /** True while the handler, not the scrolling view, places the content. */
    var forceOverScroll = false
        private set

    /** Where the content rests after a drag ends; null rests it at the edge. */
    var contentInsetWhenEndDrag: KRRecyclerContentViewContentInset? = null

    private var lastPosition = 0f
    private var animator: ValueAnimator? = null

    private val movedView: View
        get() = contentView.parent as? View ?: contentView

    private var offset: Float
        get() = if (isVertical) movedView.translationY else movedView.translationX
        set(value) {
            if (isVertical) movedView.translationY = value else movedView.translationX = value
        }

    fun onTouchEvent(ev: MotionEvent): Boolean {
        val position = if (isVertical) ev.rawY else ev.rawX
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                lastPosition = position
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = position - lastPosition
                lastPosition = position
                val atStart = !canScroll(-1) && delta > 0
                val atEnd = !canScroll(1) && delta < 0
                if (!forceOverScroll && !atStart && !atEnd) {
                    return false
                }
                if (!forceOverScroll) {
                    forceOverScroll = true
                    callback.onBeginDragOverScroll(offsetX(), offsetY(), offset >= 0, true)
                }
                val next = offset + delta / 2
                // Dragging back over the edge hands the content back to the scrolling view.
                offset = if (offset * next < 0) 0f else next
                callback.onOverScroll(offsetX(), offsetY(), offset >= 0, true)
                if (offset == 0f) {
                    forceOverScroll = false
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (forceOverScroll) {
                callback.onEndDragOverScroll(offsetX(), offsetY(), offset >= 0, false)
                bounceWithContentInset(contentInsetWhenEndDrag ?: KRRecyclerContentViewContentInset(""))
                return true
            }
        }
        return false
    }

    /** Moves the content to the inset (dp) from the edge it is past, animated if the inset says so. */
    fun bounceWithContentInset(contentInset: KRRecyclerContentViewContentInset) {
        animator?.cancel()
        val target = (if (isVertical) contentInset.top else contentInset.left).toPxI().toFloat()
        forceOverScroll = target != 0f || offset != 0f
        if (!contentInset.animate) {
            moveTo(target)
            return
        }
        animator = ValueAnimator.ofFloat(offset, target).apply {
            addUpdateListener { moveTo(it.animatedValue as Float) }
            start()
        }
    }

    private fun moveTo(value: Float) {
        offset = value
        callback.onOverScroll(offsetX(), offsetY(), offset >= 0, false)
        if (offset == 0f) {
            forceOverScroll = false
        }
    }

    private fun canScroll(direction: Int): Boolean =
        if (isVertical) scrollView.canScrollVertically(direction) else scrollView.canScrollHorizontally(direction)

    private fun offsetX(): Float = if (isVertical) 0f else offset

    private fun offsetY(): Float = if (isVertical) offset else 0f
}
