/*
 * Declares callbacks for over-scroll while dragging: its start, its progress and its end. Each one
 * receives the x and y offsets and two flags, one for whether over-scroll started and one for
 * whether a drag is in progress.
 */
package com.tencent.tmes.tkuikly.export.listview

interface OverScrollEventCallback {
    /**
     * 开始拖拽回弹滚动
     */
    fun onBeginDragOverScroll(
        offsetX: Float,
        offsetY: Float,
        overScrollStart: Boolean,
        isDragging: Boolean
    )

    /**
     * 结束拖拽回弹滚动
     */
    fun onEndDragOverScroll(
        offsetX: Float,
        offsetY: Float,
        overScrollStart: Boolean,
        isDragging: Boolean
    )

    /**
     * 回弹滚动
     */
    fun onOverScroll(
        offsetX: Float,
        offsetY: Float,
        overScrollStart: Boolean,
        isDragging: Boolean
    )

}
