/*
 * Horizontal scroller exported to the render layer. Props switch touch scrolling and the scroll
 * bar and register a scroll callback. The contentOffset method takes "x y [1]" in dp. If it
 * arrives before the content view exists, the string is saved and replayed after the next layout.
 * Each scroll change sends the callback a fresh map of offsets and sizes.
 */
package com.tencent.tmes.tkuikly.export.listview

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.tencent.kuikly.core.render.android.css.ktx.drawCommonDecoration
import com.tencent.kuikly.core.render.android.css.ktx.drawCommonForegroundDecoration
import com.tencent.kuikly.core.render.android.css.ktx.getFrameHeight
import com.tencent.kuikly.core.render.android.css.ktx.getFrameWidth
import com.tencent.kuikly.core.render.android.css.ktx.toDpF
import com.tencent.kuikly.core.render.android.css.ktx.toPxI
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback

/**
 * Horizontal scroller that holds a single FrameLayout whose first child is the content. Offsets
 * and sizes are sent to Jalderel in dp.
 */
class KRHorizontalScrollView(context: Context) : HorizontalScrollView(context), IKuiklyRenderViewExport {
    /**
     * Set by the scroll prop and called on each scroll change.
     */
    private var scrollEventCallback: KuiklyRenderCallback? = null
    /**
     * When false, touch and intercept handlers both return false, so the view neither scrolls nor
     * takes touches from its children.
     */
    private var scrollEnabled = true
    /**
     * Empty means nothing is pending.
     */
    private var pendingSetContentOffsetStr = ""

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * 父级FrameLayout
     */
    private val contentParent: FrameLayout?
        get() = getChildAt(0) as? FrameLayout

    private val contentView: View?
        get() = contentParent?.getChildAt(0)

    /**
     * Unknown keys fall through to the default export handling, which returns its own result.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            SCROLL_ENABLED -> return setScrollEnabled(propValue)
            SCROLL -> return observeScroll(propValue)
            SHOW_SCROLLER_INDICATOR -> return setShowScrollIndicator(propValue)
        }
        return super.setProp(propKey, propValue)
    }

    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        return when (method) {
            METHOD_CONTENT_OFFSET -> setContentOffset(params)
            else -> super.call(method, params, callback)
        }
    }

    /**
     * For example, "10 0 1" becomes x = 10 dp in px and y = 0, then scrolls smoothly. A missing or
     * non-numeric x or y drops the call. With no content yet, the params are saved, and null is
     * saved as empty, meaning nothing pending.
     */
    private fun setContentOffset(params: String?) {
        val contentView = contentView
        if (contentView == null) {
            pendingSetContentOffsetStr = params ?: ""
            return
        }
        if (params == null) return
        pendingSetContentOffsetStr = ""
        val args = params.split(" ")
        val x = args.getOrNull(0)?.toFloatOrNull()?.toPxI()
        val y = args.getOrNull(1)?.toFloatOrNull()?.toPxI()
        if (x != null && y != null) {
            // Only an exact "1" as the third token animates. Anything else, or no third token,
            // jumps at once.
            if (args.getOrNull(2) == "1") { // "1" 表示动画滚动
                smoothScrollTo(x, y)
            } else {
                scrollTo(x, y)
            }
        }
    }

    /**
     * No callback is sent before the content parent has been added.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        getChildAt(0) ?: return
        scrollEventCallback?.invoke(commonScrollParams)
    }

    override fun addView(child: View?) {
        // Only the first child is kept. Later ones are silently dropped, which keeps contentParent
        // at index 0.
        if (childCount > 0) { // 不允许重复addView
            return
        }
        super.addView(child)
    }

    /**
     * Common decoration is drawn behind the scroller's content, and the foreground decoration on
     * top of it.
     */
    override fun draw(canvas: Canvas) {
        drawCommonDecoration(canvas)
        super.draw(canvas)
        drawCommonForegroundDecoration(canvas)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!scrollEnabled) return false
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!scrollEnabled) return false
        return super.onInterceptTouchEvent(ev)
    }

    private fun observeScroll(callback: Any): Boolean {
        // A value of another type throws ClassCastException. The same holds for the Int casts
        // below.
        scrollEventCallback = callback as KuiklyRenderCallback
        return true
    }

    private fun setScrollEnabled(enable: Any): Boolean {
        // 1 enables scrolling. Any other Int disables it.
        scrollEnabled = (enable as Int) == 1
        return true
    }

    private fun setShowScrollIndicator(show: Any): Boolean {
        setHorizontalScrollBarEnabled((show as Int) == 1)
        return true
    }

    /**
     * 通用参数
     */
    private val commonScrollParams: Map<String, Any>
        get() {
            // Gives an empty map while the parent or content view is missing.
            val contentParent = contentParent ?: return mutableMapOf()
            val contentView = contentView ?: return mutableMapOf()

            val offsetX: Float = scrollX.toFloat()
            // The vertical offset comes from the parent's top, negated, not from scrollY. A top of
            // 20 px reports -20 px before the dp conversion.
            val offsetY: Float = -contentParent.top.toFloat()
            val contentWidth: Float = getFrameWidth(contentView)
            val contentHeight: Float = getFrameHeight(contentView)
            val viewWidth: Float = getFrameWidth(this)
            val viewHeight: Float = getFrameHeight(this)

            return mutableMapOf(
                    OFFSET_X to offsetX.toDpF(),
                    OFFSET_Y to offsetY.toDpF(),
                    CONTENT_WIDTH to contentWidth.toDpF(),
                    CONTENT_HEIGHT to contentHeight.toDpF(),
                    VIEW_WIDTH to viewWidth.toDpF(),
                    VIEW_HEIGHT to viewHeight.toDpF()
            )
        }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Posting runs after this layout pass, when the content view has been laid out. The
        // pending string is cleared before replay, so setContentOffset can save it again if
        // content is still missing.
        post { // 布局后应用待处理的滚动偏移
            if (pendingSetContentOffsetStr.isNotEmpty()) {
                val pending = pendingSetContentOffsetStr
                pendingSetContentOffsetStr = ""
                setContentOffset(pending)
            }
        }

    }

    companion object {
        /**
         * Name constant for this view. The other constants are the prop, method and event-field
         * keys used above.
         */
        const val VIEW_NAME = "KRSimpleHorListView"
        private const val SCROLL = "scroll"
        private const val SCROLL_ENABLED = "scrollEnabled"
        private const val SHOW_SCROLLER_INDICATOR = "showScrollerIndicator"
        private const val METHOD_CONTENT_OFFSET = "contentOffset"

        private const val OFFSET_X = "offsetX"
        private const val OFFSET_Y = "offsetY"
        private const val CONTENT_WIDTH = "contentWidth"
        private const val CONTENT_HEIGHT = "contentHeight"
        private const val VIEW_WIDTH = "viewWidth"
        private const val VIEW_HEIGHT = "viewHeight"
    }
}
