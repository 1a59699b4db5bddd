/*
 * Exposes a ListView to the Kuikly renderer as a scroll container whose whole content is one
 * KRRecyclerContentView, handed to a KRSimpleListAdapter on the first addView, with an optional
 * KROverScrollHandler for bounce. setProp stores event callbacks and flags, and call handles
 * content offset and inset commands. An offset that can't be applied yet is kept in
 * pendingSetContentOffsetStr and retried after a later layout. The list's OnScrollListener,
 * onScrollChanged, fling and the overscroll handler's callbacks all feed the fire* methods, which
 * report offsets and sizes in dp through getCommonScrollParams.
 */
package com.tencent.tmes.tkuikly.export.listview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ListView

import com.tencent.kuikly.core.render.android.css.ktx.drawCommonDecoration
import com.tencent.kuikly.core.render.android.css.ktx.drawCommonForegroundDecoration
import com.tencent.kuikly.core.render.android.css.ktx.getFrameHeight
import com.tencent.kuikly.core.render.android.css.ktx.getFrameWidth
import com.tencent.kuikly.core.render.android.css.ktx.toDpF
import com.tencent.kuikly.core.render.android.css.ktx.toPxI
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentView
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentViewContentInset
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback

/**
 * Child 0 of the list is expected to be a FrameLayout whose child 0 is the content view. Every
 * offset reported below is the negated left and top of that FrameLayout.
 */
class KRSimpleListView: ListView, IKuiklyRenderViewExport {
    /**
     * Raw "x y animated" string of a contentOffset call that couldn't be applied yet; empty means
     * nothing is pending. It is set when content isn't attached or when the target y isn't below
     * the content height, and onLayout consumes it.
     */
    private var pendingSetContentOffsetStr = ""

    private var scrollEventCallback: KuiklyRenderCallback? = null
    private var scrollEndEventCallback: KuiklyRenderCallback? = null
    private var dragBeginEventCallback: KuiklyRenderCallback? = null
    private var dragEndEventCallback: KuiklyRenderCallback? = null
    private var willEndDragEventCallback: KuiklyRenderCallback? = null
    private var scrollEnabled: Boolean = true
    private var flingEnabled: Boolean = true
    private var bouncesEnable: Boolean = true
    private var scrollListener: AbsListView.OnScrollListener? = null
    /**
     * Last state seen by the scroll listener, compared with each new state to find drag begin,
     * drag end and scroll end transitions; it starts at 0, which is SCROLL_STATE_IDLE.
     */
    private var preScrollState: Int = 0
    private var contentOffsetX: Float = 0f
    private var contentOffsetY: Float = 0f
    private var isDragging: Boolean = false
    /**
     * Set true on drag begin and false once willDragEnd fires, so each drag reports it once: from
     * fling with a velocity, or with zero velocity from fireEndDragEvent.
     */
    private var needFireWillEndDragEvent = true // 是否需要触发 willDragEnd 事件
    /**
     * Compared with child 0's y in onScrollChanged, where only a change in the truncated integer
     * value counts as scrolling.
     */
    private var contentTop = 0f // 记录contentView的top的值 用于判断滚动
    /**
     * Created only in setupAdapter when bouncesEnable is true; while it is null, every ?. call on
     * it does nothing.
     */
    private var overScrollHandler: KROverScrollHandler? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Turns off the platform edge effect, so any bounce at the edges comes from
        // overScrollHandler.
        overScrollMode = View.OVER_SCROLL_NEVER
        dividerHeight = 0 // 去掉分割线
        this.selector = ColorDrawable(Color.TRANSPARENT)// 设置成透明，去除长按时的背景
    }

    /**
     * Returns child 0 only if it is a FrameLayout; an empty list or any other view type yields
     * null.
     */
    private fun getContentParent(): FrameLayout? {
        val contentParent = getChildAt(0)
        return if (contentParent is FrameLayout) {
            contentParent
        } else {
            null
        }
    }

    private fun getContentView(): View? {
        val contentParent = getContentParent()
        return contentParent?.getChildAt(0)
    }

    /**
     * True only when child 0 exists and is a FrameLayout. Offset, event and inset code returns
     * early or defers while this is false.
     */
    private fun isContentViewAttached(): Boolean {
        // 通过FrameLayout判定是否有attach
        return getChildAt(0) != null && getContentParent() != null
    }

    /**
     * Each known key returns true after its handler runs; other keys go to the interface default.
     * Callback props must be KuiklyRenderCallback and flag props must be Int, or the cast throws.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        return when (propKey) {
            SCROLL -> observeScroll(propValue)
            SCROLL_END -> observeScrollEnd(propValue)
            DRAG_BEGIN -> observeDragBegin(propValue)
            DRAG_END -> observeDragEnd(propValue)
            WILL_DRAG_END -> observeWillEndDrag(propValue)
            SCROLL_ENABLED -> setScrollEnabled(propValue)
            BOUNCES_ENABLE -> setBouncesEnable(propValue)
            FLING_ENABLE -> setFlingEnable(propValue)
            SHOW_SCROLLER_INDICATOR -> showScrollerIndicator(propValue)
            else -> super.setProp(propKey, propValue)
        }
    }

    /**
     * Handled methods act on params and return Unit; unknown names return whatever the interface
     * default returns.
     */
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        when (method) {
            METHOD_CONTENT_OFFSET -> setContentOffset(params)
            METHOD_CONTENT_INSET -> contentInset(params)
            METHOD_CONTENT_INSET_WHEN_END_DRAG -> contentInsetWhenEndDrag(params)
            else -> return super.call(method, params, callback)
        }
        return Unit
    }

    /**
     * While no adapter is set, the child is not attached directly but handed to setupAdapter; once
     * an adapter exists, later children use the normal ListView add. A first child that isn't a
     * KRRecyclerContentView leaves the adapter null, so the next add is routed the same way.
     */
    override fun addView(child: View, index: Int) {
        if (adapter == null) {
            setupAdapter(child)
        } else {
            super.addView(child, index)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Retries a deferred contentOffset once content exists. The work is posted so it runs
        // after this layout pass. The field is checked again inside because an earlier post may
        // have consumed it, and it is cleared before the call so setContentOffset can store it
        // again if the content is still too short.
        if (isContentViewAttached() && pendingSetContentOffsetStr.isNotEmpty()) {
            // 异步执行
            post {
                if (pendingSetContentOffsetStr.isNotEmpty()) {
                    val pendingOffsetStr = pendingSetContentOffsetStr
                    pendingSetContentOffsetStr = ""
                    setContentOffset(pendingOffsetStr)
                }
            }
        }
    }

    /**
     * Common decoration is drawn before the list's own drawing and the foreground decoration after
     * it, so the children sit between the two.
     */
    override fun draw(canvas: Canvas) {
        drawCommonDecoration(canvas)
        super.draw(canvas)
        drawCommonForegroundDecoration(canvas)
    }

    /**
     * With scrolling disabled, every touch is refused. Otherwise the overscroll handler sees the
     * event first, and if it returns true, ListView's own scrolling doesn't receive it.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollEnabled) {
            return false
        }
        return if (overScrollHandler?.onTouchEvent(ev) == true) {
            true
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
        if (!scrollEnabled) {
            return false
        }
        return super.onInterceptHoverEvent(event)
    }

    /**
     * Only a KRRecyclerContentView gets an adapter. The overscroll handler is created here, once,
     * using bouncesEnable's value at this moment; changing that flag later neither creates nor
     * removes the handler. Its callbacks ignore events while content isn't attached, store
     * adjusted offsets, and reuse the normal drag and scroll events.
     */
    private fun setupAdapter(contentView: View) {
        if (contentView is KRRecyclerContentView) {
            adapter = KRSimpleListAdapter(contentView)
            if (bouncesEnable) {
                overScrollHandler = KROverScrollHandler(this, contentView, true, object : OverScrollEventCallback {
                    override fun onBeginDragOverScroll(offsetX: Float, offsetY: Float, overScrollStart: Boolean, isDragging: Boolean) {
                        if (!isContentViewAttached()) {
                            return
                        }
                        contentOffsetX = toOverScrollOffset(contentView, offsetX, overScrollStart, true)
                        contentOffsetY = toOverScrollOffset(contentView, offsetY, overScrollStart, true)
                        fireBeginDragEvent()
                    }

                    override fun onOverScroll(offsetX: Float, offsetY: Float, overScrollStart: Boolean, isDragging: Boolean) {
                        if (!isContentViewAttached()) {
                            return
                        }
                        fireOverScrollEvent(offsetX, offsetY, overScrollStart, isDragging)
                    }

                    override fun onEndDragOverScroll(offsetX: Float, offsetY: Float, overScrollStart: Boolean, isDragging: Boolean) {
                        if (!isContentViewAttached()) {
                            return
                        }
                        contentOffsetX = toOverScrollOffset(contentView, offsetX, overScrollStart, true)
                        contentOffsetY = toOverScrollOffset(contentView, offsetY, overScrollStart, true)
                        fireEndDragEvent()
                    }
                })
            }
        }
    }

    /**
     * Turns a handler offset into a content offset. At the start edge the result is just -offset,
     * e.g. 40 gives -40. Otherwise the view's top or left is folded in, e.g. top -1200 and offset
     * 40 gives 1200 - 40 = 1160.
     */
    private fun toOverScrollOffset(contentView: View, offset: Float, overScrollStart: Boolean, isVertical: Boolean): Float {
        return if (overScrollStart) {
            -offset
        } else {
            val contentTop = if (isVertical) contentView.top else contentView.left
            -contentTop + -offset
        }
    }

    /**
     * Applies a contentOffset command. While content isn't attached, the raw string is stored,
     * with null stored as empty, meaning nothing is pending. With content present, the target y in
     * px must be below the content view's frame height; otherwise the string is stored and retried
     * on a later layout, e.g. y 3000 against height 2000 waits for the content to grow.
     */
    private fun setContentOffset(value: String?) {
        if (!isContentViewAttached()) {
            pendingSetContentOffsetStr = value ?: ""
            return
        }
        if (value == null) {
            return
        }
        // The value is "x y animated" with x and y in dp; fewer than three parts throws here, a
        // non-numeric x or y does nothing, and only "1" in the third part means animated.
        val values = value.split(" ")
        val offsetX= toPxI(values[0].toFloatOrNull() ?: return)
        val offsetY = toPxI(values[1].toFloatOrNull() ?: return)
        val animated = values[2] == "1"
        val contentView = getContentView()
        // With no content view the height is 0, so any non-negative y is deferred while a negative
        // y is applied at once.
        val contentHeight = if (contentView != null) {
            contentView.getFrameHeight()
        } else { // 视图 layout 中，先保存待 setContentOffset 的值
            0
        }
        if (offsetY < contentHeight) {
            internalSetContentOffset(offsetX, offsetY, offsetX, offsetY, true, animated)
            // 已设置，清空待设置的值
            pendingSetContentOffsetStr = ""
        } else {
            pendingSetContentOffsetStr = value
        }
    }

    /**
     * Scrolls the list, animated or not, so that row 0's top sits scrollOffset px above the list's
     * top, with negative y clamped to 0. The unclamped y then goes to the overscroll handler,
     * which can show a negative value as a pull past the top.
     */
    private fun internalSetContentOffset(
        originOffsetX: Int,
        originOffsetY: Int,
        offsetX: Int,
        offsetY: Int,
        isVertical: Boolean,
        animate: Boolean
    ) {
        if (!isContentViewAttached()) {
            return
        }
        val scrollOffset = if (offsetY >= 0) offsetY else 0
        val contentFrameTop = if (isVertical) {
            getContentParent()?.top ?: 0
        } else {
            getContentParent()?.left ?: 0
        }
        if (animate) {
            // Position 0 is the single row, so a top of -scrollOffset moves the content up by
            // scrollOffset px.
            smoothScrollToPositionFromTop(0, -scrollOffset)
        } else {
            setSelectionFromTop(0, -scrollOffset)
        }
        setVerticalContentOffsetByOverScrollHandler(originOffsetY, this.getFrameHeight(),
                getContentView()?.getFrameHeight() ?: 0, animate)
    }

    /**
     * Works out how far the overscroll handler must shift content beyond the list's own scroll
     * range, with -1 meaning no shift. A negative y passes through, and y 0 gives -1. When content
     * is taller than the list, only the part past the bottom counts: list 800, content 2000, y
     * 1300 gives 1300 + 800 - 2000 = 100, while y 500 gives -1. When content is not taller, y
     * passes through whole.
     */
    private fun setVerticalContentOffsetByOverScrollHandler(offsetY: Int, rvHeight: Int, contentHeight: Int, animate: Boolean) {
        val contentOffset = if (offsetY < 0) {
            offsetY
        } else if (offsetY == 0) {
            -1
        } else {
            // offsetY > 0
            if (contentHeight > rvHeight) {
                // 内容足够多时只偏移超出底部的部分
                val offsetYFromBottom = offsetY + rvHeight
                if (offsetYFromBottom >= contentHeight) {
                    offsetYFromBottom - contentHeight
                } else {
                    -1
                }
            } else {
                offsetY
            }
        }
        if (contentOffset != -1) {// 需要设置真实dragContentView的偏移
            setContentOffsetByOverScrollHandler(0, contentOffset, animate)
        }
    }

    /**
     * Expresses the offset as an inset with negated values, e.g. y 100 becomes top -100, and hands
     * it to the handler's bounce. Animated requests are posted, so the bounce starts on a later
     * main-thread turn, after the caller has started the smooth scroll.
     */
    private fun setContentOffsetByOverScrollHandler(offsetX: Int, offsetY: Int, animate: Boolean) {
        val contentInset = KRRecyclerContentViewContentInset("").apply {
            this.top = -offsetY.toFloat()
            this.left = -offsetX.toFloat()
            this.animate = animate
        }
        if (animate) {
            // 异步执行
            postDelayed({
                overScrollHandler?.bounceWithContentInset(contentInset)
            }, 0)
        } else {
            overScrollHandler?.bounceWithContentInset(contentInset)
        }
    }

    /**
     * Stores an inset parsed from params on the handler for use when a drag ends; null params or a
     * missing handler does nothing.
     */
    private fun contentInsetWhenEndDrag(contentInset: String?) {
        if (contentInset == null) {
            return
        }
        overScrollHandler?.contentInsetWhenEndDrag = KRRecyclerContentViewContentInset(contentInset)
    }

    /**
     * Bounces at once to an inset parsed from params; null params or a missing handler does
     * nothing.
     */
    private fun contentInset(contentInset: String?) {
        if (contentInset == null) {
            return
        }
        overScrollHandler?.bounceWithContentInset(KRRecyclerContentViewContentInset(contentInset))
    }

    /**
     * Each observe* method stores its callback and installs the shared scroll listener if it isn't
     * there yet.
     */
    private fun observeScroll(propValue: Any): Boolean {
        scrollEventCallback = propValue as KuiklyRenderCallback
        addOnScrollListener()
        return true
    }

    private fun observeScrollEnd(propValue: Any): Boolean {
        scrollEndEventCallback = propValue as KuiklyRenderCallback
        addOnScrollListener()
        return true
    }

    private fun observeDragBegin(propValue: Any): Boolean {
        dragBeginEventCallback = propValue as KuiklyRenderCallback
        addOnScrollListener()
        return true
    }

    private fun observeDragEnd(propValue: Any): Boolean {
        dragEndEventCallback = propValue as KuiklyRenderCallback
        addOnScrollListener()
        return true
    }

    /**
     * Only stores the callback. willDragEnd fires from fling and from fireEndDragEvent, and
     * fireEndDragEvent's listener path needs one of the other drag or scroll props to install the
     * listener.
     */
    private fun observeWillEndDrag(propValue: Any): Boolean {
        willEndDragEventCallback = propValue as KuiklyRenderCallback
        return true
    }

    private fun showScrollerIndicator(propValue: Any): Boolean {
        // Flag props compare the Int with 1: 1 turns the flag on, and any other Int turns it off.
        val show = propValue as Int == 1
        isHorizontalScrollBarEnabled = show // 控制水平滚动条的显示和隐藏
        isVerticalScrollBarEnabled = show // 控制垂直滚动条的显示和隐藏
        return true
    }

    private fun setScrollEnabled(propValue: Any): Boolean {
        // Checked by onTouchEvent and onInterceptHoverEvent on every event.
        scrollEnabled = propValue as Int == 1
        return true
    }

    private fun setBouncesEnable(propValue: Any): Boolean {
        bouncesEnable = propValue as Int == 1
        return true
    }

    private fun setFlingEnable(propValue: Any): Boolean {
        // Checked in fling; false stops the fling but not the willDragEnd event.
        flingEnabled = propValue as Int == 1
        return true
    }

    /**
     * Reports willDragEnd with the velocity before checking flingEnabled, so the event still fires
     * when flinging is off. This also clears needFireWillEndDragEvent, so a following drag end
     * won't report it again with zero velocity.
     */
    override fun fling(velocityY: Int) {
        fireWillDragEndEvent(0, velocityY)
        if (!flingEnabled) {
            return
        }
        super.fling(velocityY)
    }

    /**
     * Compares child 0's y with the last recorded value after truncating both, e.g. 10.1 after
     * 10.9 counts as no scroll; contentTop is updated every time. Scroll events are held back
     * while the handler forces overscroll.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        getChildAt(0)?.let {
            // 是否发生了滚动
            val isScrolled = contentTop.toInt() - it.y.toInt() != 0
            contentTop = it.y
            if (!isScrolled) {
                return
            }
            
            if (overScrollHandler?.forceOverScroll != true) {
                fireScrollEvent()
            }
        }
    }

    /**
     * Installs at most one listener, which turns OnScrollListener state changes into drag and
     * scroll-end events.
     */
    private fun addOnScrollListener() {
        if (scrollListener != null) {
            return
        }
        scrollListener = object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, newState: Int) {
                // 强制 overScroll 时屏蔽拖拽状态事件
                if (overScrollHandler?.forceOverScroll == true) {
                    return
                }

                // Entering touch scroll from idle or fling begins a drag; leaving touch scroll for
                // fling or idle ends it. Touch scroll going straight to idle fires dragEnd and
                // then scrollEnd in one call.
                if (isIdeaStateToDraggingState(newState) ||
                    isSettlingStateToDraggingState(newState)) {
                    isDragging = true
                    fireBeginDragEvent()
                }
                if (isDraggingStateToSettlingState(newState) ||
                    isDraggingStateToIdeaState(newState)) {
                    isDragging = false
                    fireEndDragEvent()
                }
                if (isEndState(newState)) {
                    fireEndScrollEvent()
                }
                preScrollState = newState
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        }
        setOnScrollListener(scrollListener)
    }

    private fun isIdeaStateToDraggingState(newState: Int): Boolean {
        return preScrollState == OnScrollListener.SCROLL_STATE_IDLE &&
                newState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
    }

    private fun isSettlingStateToDraggingState(newState: Int): Boolean {
        return preScrollState == OnScrollListener.SCROLL_STATE_FLING &&
                newState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
    }

    private fun isDraggingStateToIdeaState(newState: Int): Boolean {
        return preScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL &&
                newState == OnScrollListener.SCROLL_STATE_IDLE
    }

    private fun isDraggingStateToSettlingState(newState: Int): Boolean {
        return preScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL &&
                newState == OnScrollListener.SCROLL_STATE_FLING
    }

    /**
     * Any change from a non-idle state to idle ends a scroll, so a fling settling to idle fires
     * scrollEnd without a dragEnd.
     */
    private fun isEndState(newState: Int): Boolean {
        // 从非空闲状态回到空闲状态即滚动结束
        return preScrollState != OnScrollListener.SCROLL_STATE_IDLE &&
                newState == OnScrollListener.SCROLL_STATE_IDLE
    }

    /**
     * Stores the parent's offset, with translationY folded into y, then sends the common params,
     * which use left and top only. Nothing happens without a scroll callback or a content parent.
     */
    private fun fireScrollEvent() {
        val cb = scrollEventCallback ?: return
        getContentParent()?.let {
            // 计算滑动的偏移
            val offsetX = -it.left.toFloat()
            val offsetY = -it.top.toFloat() - it.translationY
            contentOffsetX = offsetX
            contentOffsetY = offsetY
            cb.invoke(getCommonScrollParams())
        }
    }

    private fun fireBeginDragEvent() {
        // Re-arms willDragEnd for this drag before notifying.
        needFireWillEndDragEvent = true
        dragBeginEventCallback?.invoke(getCommonScrollParams())
    }

    private fun fireEndDragEvent() {
        // If nothing has reported willDragEnd since the drag began, it is sent first with zero
        // velocity, then dragEnd follows.
        if (needFireWillEndDragEvent) {
            // fling 滚动会经过 fireWillEndDragEvent，非 fling 滚动需要在此处调用 fireWillEndDragEvent
            fireWillDragEndEvent(0, 0)
        }
        dragEndEventCallback?.invoke(getCommonScrollParams())
    }

    private fun fireWillDragEndEvent(velocityX: Int, velocityY: Int) {
        // Clears the flag even when no callback is set. Velocity is divided by 1000, e.g. 3000
        // becomes 3.0, and added to the common params.
        needFireWillEndDragEvent = false
        willEndDragEventCallback?.let {
            val map = getCommonScrollParams()
            map[VELOCITY_X] = (velocityX.toFloat() / MILLISECOND)
            map[VELOCITY_Y] = (velocityY.toFloat() / MILLISECOND)
            it.invoke(map)
        }
    }

    /**
     * Reports an overscroll as a scroll event and replaces the common offsets. At the start edge y
     * is -offset, e.g. 30 gives -30; otherwise the parent's top is folded in, e.g. top -1200 and
     * offset 30 gives 1170; both are sent in dp. Without a content parent nothing is sent, though
     * isDragging is already updated.
     */
    private fun fireOverScrollEvent(offsetX: Float, offsetY: Float, overScrollStart: Boolean, isDragging: Boolean) {
        val cb = scrollEventCallback ?: return
        this.isDragging = isDragging
        val map = getCommonScrollParams()
        getContentParent()?.let {
            val offX = if (overScrollStart) { -offsetX } else { -offsetX + -it.left.toFloat() }
            val offY = if (overScrollStart) { -offsetY } else { -offsetY + -it.top.toFloat()}
            map[OFFSET_X] = toDpF(offX)
            map[OFFSET_Y] = toDpF(offY)
            contentOffsetX = offX
            contentOffsetY = offY
            cb.invoke(map)
        }
    }

    private fun fireEndScrollEvent() {
        val cb = scrollEndEventCallback ?: return
        cb.invoke(getCommonScrollParams())
    }

    /**
     * Builds the payload shared by all events: offsets as the negated left and top of the content
     * parent, plus content and list sizes, all in dp, and isDragging as 1 or 0. Without both a
     * content parent and a content view, the map is empty.
     */
    private fun getCommonScrollParams(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        getContentParent()?.let {
            getContentView()?.let { c ->
                val offsetX = -it.left.toFloat()
                val offsetY = -it.top.toFloat()
                map[OFFSET_X] = toDpF(offsetX)
                map[OFFSET_Y] = toDpF(offsetY)
                map[CONTENT_WIDTH] = toDpF(c.getFrameWidth().toFloat())
                map[CONTENT_HEIGHT] = toDpF(c.getFrameHeight().toFloat())
                map[VIEW_WIDTH] = toDpF(this.getFrameWidth().toFloat())
                map[VIEW_HEIGHT] = toDpF(this.getFrameHeight().toFloat())
                map[IS_DRAGGING] = if (isDragging) { 1 } else { 0 }
            }
        }
        return map
    }

    /**
     * Prop names, call method names and payload keys exchanged with the Kuikly side; MILLISECOND
     * is the velocity divisor.
     */
    companion object {
        const val VIEW_NAME = "KRSimpleListView"
        private const val SCROLL = "scroll"
        private const val SCROLL_END = "scrollEnd"
        private const val DRAG_BEGIN = "dragBegin"
        private const val DRAG_END = "dragEnd"
        private const val WILL_DRAG_END = "willDragEnd"
        private const val SCROLL_ENABLED = "scrollEnabled"
        private const val BOUNCES_ENABLE = "bouncesEnable"
        private const val FLING_ENABLE = "flingEnable"
        private const val SHOW_SCROLLER_INDICATOR = "showScrollerIndicator"

        private const val METHOD_CONTENT_OFFSET = "contentOffset"
        private const val METHOD_CONTENT_INSET = "contentInset"
        private const val METHOD_CONTENT_INSET_WHEN_END_DRAG = "contentInsetWhenEndDrag"

        private const val INDEX = "index"
        private const val OFFSET_X = "offsetX"
        private const val OFFSET_Y = "offsetY"
        private const val CONTENT_WIDTH = "contentWidth"
        private const val CONTENT_HEIGHT = "contentHeight"
        private const val VIEW_WIDTH = "viewWidth"
        private const val VIEW_HEIGHT = "viewHeight"
        private const val VELOCITY_X = "velocityX"
        private const val VELOCITY_Y = "velocityY"
        private const val MILLISECOND = 1000f
        private const val IS_DRAGGING = "isDragging"
    }
}
