// Stand-in for the page framework's list content view and its content inset (com.tencent.kuikly
// render, Android), written from 013's host list views.
package com.tencent.kuikly.core.render.android.expand.component.list

import android.content.Context
import android.widget.FrameLayout
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport

open class KRRecyclerContentView(context: Context) : FrameLayout(context), IKuiklyRenderViewExport

/** "top left bottom right animate" (dp, animate 1 or 0). */
class KRRecyclerContentViewContentInset(contentInset: String) {
    var top = 0f
    var left = 0f
    var bottom = 0f
    var right = 0f
    var animate = false

    init {
        val parts = contentInset.trim().split(" ").filter { it.isNotEmpty() }
        top = parts.getOrNull(0)?.toFloatOrNull() ?: 0f
        left = parts.getOrNull(1)?.toFloatOrNull() ?: 0f
        bottom = parts.getOrNull(2)?.toFloatOrNull() ?: 0f
        right = parts.getOrNull(3)?.toFloatOrNull() ?: 0f
        animate = parts.getOrNull(4) == "1"
    }
}
