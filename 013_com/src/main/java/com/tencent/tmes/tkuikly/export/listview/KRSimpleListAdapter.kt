/*
 * Shows a single KRRecyclerContentView as the only row of a list. The count is always one, the
 * item is always null and the id is always 0.
 */
package com.tencent.tmes.tkuikly.export.listview

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentView

class KRSimpleListAdapter(
    private val contentView: KRRecyclerContentView
) : BaseAdapter() {
    companion object {
        private const val ITEM_VIEW_COUNT = 1
        private const val ITEM_ID = 0L;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            // Asked again without a recycled view, the row is the wrapper already holding the content.
            (contentView.parent as? View)?.let { return it }
            // When the content has no View parent yet, a new FrameLayout wraps it; clipChildren
            // false lets the content draw past the wrapper's bounds.
            val wrapper = FrameLayout(contentView.context)
            wrapper.clipChildren = false
            wrapper.addView(contentView)
            return wrapper
        }
        // A recycled row is returned as is, without checking what it holds.
        return convertView
    }

    override fun getCount(): Int {
        return ITEM_VIEW_COUNT
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return ITEM_ID
    }
}
