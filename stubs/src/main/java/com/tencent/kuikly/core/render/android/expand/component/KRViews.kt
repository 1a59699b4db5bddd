// Stand-ins for the page framework's built-in host views (com.tencent.kuikly render, Android): a
// container ("KRView", a column), a text ("KRRichTextView") and an image ("KRImageView", shown as a
// plain placeholder that names its source).
package com.tencent.kuikly.core.render.android.expand.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport

class KRView(context: Context) : LinearLayout(context), IKuiklyRenderViewExport {
    init {
        orientation = VERTICAL
    }
}

class KRRichTextView(context: Context) : TextView(context), IKuiklyRenderViewExport {
    override fun setProp(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            "text" -> text = propValue.toString()
            else -> return false
        }
        return true
    }

    /** A tap on a text inside a tappable container is the container's tap. */
    override fun performClick(): Boolean {
        if (hasOnClickListeners()) {
            return super.performClick()
        }
        var parent = parent
        while (parent is View) {
            if (parent.hasOnClickListeners()) {
                return parent.performClick()
            }
            parent = parent.parent
        }
        return super.performClick()
    }
}

class KRImageView(context: Context) : ImageView(context), IKuiklyRenderViewExport {
    override fun setProp(propKey: String, propValue: Any): Boolean {
        if (propKey == "src") {
            contentDescription = propValue.toString()
            setImageDrawable(if (propValue.toString().isEmpty()) null else ColorDrawable(Color.LTGRAY))
            return true
        }
        return false
    }
}
