/*
 * Exposes a vertical ScrollView to the Kuikly render layer. The scroll, scrollEnabled and
 * showScrollerIndicator props are applied through setProp, and the contentOffset method is handled
 * through call. The view keeps one direct child, expected to be a FrameLayout whose first child is
 * the real content. An offset request that arrives before that content exists is stored and
 * replayed after the next layout. Every scroll change reports the offsets and sizes to the scroll
 * callback, all in dp.
 */
package com.tencent.tmes.tkuikly.export.listview

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.tencent.kuikly.core.render.android.css.ktx.drawCommonDecoration
import com.tencent.kuikly.core.render.android.css.ktx.drawCommonForegroundDecoration
import com.tencent.kuikly.core.render.android.css.ktx.getFrameHeight
import com.tencent.kuikly.core.render.android.css.ktx.getFrameWidth
import com.tencent.kuikly.core.render.android.css.ktx.toDpF
import com.tencent.kuikly.core.render.android.css.ktx.toPxI
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport

class KRScrollView(context: Context) : ScrollView(context), IKuiklyRenderViewExport {

    companion object {
        const val VIEW_NAME = "KRSimpleScrollView"

        private const val CONTENT_WIDTH = "contentWidth"
        private const val CONTENT_HEIGHT = "contentHeight"
        private const val VIEW_WIDTH = "viewWidth"
        private const val VIEW_HEIGHT = "viewHeight"
        private const val OFFSET_X = "offsetX"
        private const val OFFSET_Y = "offsetY"

        private const val SCROLL = "scroll"
        private const val SCROLL_ENABLED = "scrollEnabled"
        private const val SHOW_SCROLLER_INDICATOR = "showScrollerIndicator"

        private const val METHOD_CONTENT_OFFSET = "contentOffset"
    }

    /**
     * Set through the scroll prop; on each scroll change it receives the map built by
     * getCommonScrollParams.
     */
    private var scrollEventCallback: ((Any?) -> Unit)? = null
    private var scrollEnabled = true
    /**
     * Holds a contentOffset request that came before the content view existed; an empty string
     * means nothing is pending.
     */
    private var pendingSetContentOffsetStr = ""

    init {
        // Turns off the overscroll edge effect.
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * When the first child is not a FrameLayout this reads as null, so offset requests stay
     * pending and scroll reports are empty maps.
     */
    private val contentParent: FrameLayout?
        get() = getChildAt(0) as? FrameLayout

    private val contentView: View?
        get() = contentParent?.getChildAt(0)

    override fun setProp(propKey: String, propValue: Any): Boolean {
        return when (propKey) {
            SHOW_SCROLLER_INDICATOR -> setShowScrollIndicator(propValue)
            SCROLL -> observeScroll(propValue)
            SCROLL_ENABLED -> setScrollEnabled(propValue)
            else -> super.setProp(propKey, propValue)
        }
    }

    override fun call(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? {
        return when (method) {
            METHOD_CONTENT_OFFSET -> setContentOffset(params)
            else -> super.call(method, params, callback)
        }
    }

    /**
     * Params look like "0 120 1": x and y in dp, converted to pixels, then an optional third
     * token. For example "0 120 1" smooth-scrolls to y = 120 dp, while "0 120" or "0 120 0" jumps
     * there at once.
     */
    private fun setContentOffset(params: String?) {
        val view = contentView
        if (view == null) {
            // With no content the request is kept for onLayout; a null params stores an empty
            // string, which drops any earlier pending request.
            pendingSetContentOffsetStr = params ?: ""
            return
        }
        if (params == null) {
            return
        }
        // 清除记录值
        pendingSetContentOffsetStr = ""
        val parts = params.split(" ")
        // If x or y is missing or not a number the call does nothing, and the pending value has
        // already been cleared.
        val x = parts.getOrNull(0)?.toFloatOrNull()?.toPxI() ?: return
        val y = parts.getOrNull(1)?.toFloatOrNull()?.toPxI() ?: return
        val shouldScrollAnimation = parts.getOrNull(2) == "1"
        if (shouldScrollAnimation) {
            smoothScrollTo(x, y)
        } else {
            scrollTo(x, y)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (getChildAt(0) != null) {
            scrollEventCallback?.invoke(getCommonScrollParams())
        }
    }

    override fun addView(child: View?) {
        // Only the one-argument addView is guarded: a second child passed this way is dropped
        // silently, so getChildAt(0) stays the content parent.
        if (childCount > 0) {
            return
        }
        super.addView(child)
    }

    override fun draw(canvas: Canvas) {
        // Common decoration is drawn under the scroll content, and the foreground decoration is
        // drawn over it.
        drawCommonDecoration(canvas)
        super.draw(canvas)
        drawCommonForegroundDecoration(canvas)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled, both touch hooks return false, so the view neither intercepts nor
        // consumes gestures. Offsets set through call still scroll it.
        return if (!scrollEnabled) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!scrollEnabled) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeScroll(propValue: Any): Boolean {
        scrollEventCallback = propValue as (Any?) -> Unit
        return true
    }

    private fun setScrollEnabled(propValue: Any): Boolean {
        // The value must be an Int, or the cast throws; 1 enables scrolling and any other number
        // disables it.
        scrollEnabled = propValue as Int == 1
        return true
    }

    private fun setShowScrollIndicator(propValue: Any): Boolean {
        // Same Int rule as scrollEnabled; only the vertical scrollbar is switched.
        isVerticalScrollBarEnabled = (propValue as Int == 1)
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // 布局完成后，在下一次消息循环中应用尚未生效的偏移
        this.post {
            if (pendingSetContentOffsetStr.isNotEmpty()) {
                val pending = pendingSetContentOffsetStr
                pendingSetContentOffsetStr = ""
                setContentOffset(pending)
            }
        }
    }

    private fun getCommonScrollParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        // If either level is missing the result is an empty map, which onScrollChanged still
        // passes to the callback.
        val parent = contentParent ?: return mutableMapOf()
        val child = contentView ?: return mutableMapOf()
        val offsetX = scrollX.toFloat()
        // The vertical offset is read from this view, like the horizontal one.
        val offsetY = scrollY.toFloat()
        params[OFFSET_X] = offsetX.toDpF()
        params[OFFSET_Y] = offsetY.toDpF()
        // Content size is read from the inner content view, not the FrameLayout around it.
        params[CONTENT_WIDTH] = child.getFrameWidth().toDpF()
        params[CONTENT_HEIGHT] = child.getFrameHeight().toDpF()
        params[VIEW_WIDTH] = this.getFrameWidth().toDpF()
        params[VIEW_HEIGHT] = this.getFrameHeight().toDpF()
        return params
    }
}
