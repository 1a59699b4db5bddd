// Stand-ins for the page framework's built-in host views (com.tencent.kuikly render, Android): a
// container ("KRView", a column), a text ("KRRichTextView") and an image ("KRImageView", shown as a
// plain placeholder that names its source).
package com.tencent.kuikly.core.render.android.expand.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback

class KRView(context: Context) : LinearLayout(context), IKuiklyRenderViewExport {
    init {
        orientation = VERTICAL
    }
}

class KRRichTextView(context: Context) : TextView(context), IKuiklyRenderViewExport {
    /**
     * Only "text" is taken here; the framework's text view also takes styling attributes such as
     * color and font size.
     */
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
    /**
     * The framework's image view loads the image at "src"; this stub shows a gray fill instead, or
     * nothing when src is empty.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        if (propKey == "src") {
            contentDescription = propValue.toString()
            setImageDrawable(if (propValue.toString().isEmpty()) null else ColorDrawable(Color.LTGRAY))
            return true
        }
        return false
    }
}

/** A host view that reports its own events (beyond taps) to the page. */
interface KRViewEvents {
    fun listen(eventName: String, fire: (JSONObject) -> Unit)
}

/**
 * An input ("KRTextFieldView", "KRTextAreaView"): its text, hint and the keyboard's action key
 * ("send", else done); typing is reported as textDidChange, the action key as inputReturn.
 */
class KRTextFieldView(context: Context) : EditText(context), IKuiklyRenderViewExport, KRViewEvents {
    private var fromPage = false

    override fun setProp(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            "text" -> if (propValue.toString() != text.toString()) {
                fromPage = true
                setText(propValue.toString())
                fromPage = false
            }
            "placeholder" -> hint = propValue.toString()
            "returnKeyType" -> imeOptions = if (propValue == "send") EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_DONE
            else -> return false
        }
        return true
    }

    override fun listen(eventName: String, fire: (JSONObject) -> Unit) {
        if (eventName == "inputReturn") {
            setOnEditorActionListener { _, _, _ ->
                fire(JSONObject().put("text", text.toString()))
                true
            }
        }
        if (eventName == "textDidChange") {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (!fromPage) {
                        fire(JSONObject().put("text", s.toString()))
                    }
                }
            })
        }
    }

    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        if (method == "blur") {
            clearFocus()
        }
        return null
    }
}

/** The load-more footer of a list: reaching it (refresh()) reports REFRESHING; the page ends the load. */
class KRFooterRefreshView(context: Context) : LinearLayout(context), IKuiklyRenderViewExport, KRViewEvents {
    private var onState: ((JSONObject) -> Unit)? = null
    var state = "IDLE"
        private set

    override fun listen(eventName: String, fire: (JSONObject) -> Unit) {
        if (eventName == "refreshStateDidChange") {
            onState = fire
        }
    }

    /** The list was scrolled to its end. */
    fun refresh() {
        if (state != "REFRESHING" && state != "NONE_MORE_DATA") {
            state = "REFRESHING"
            onState?.invoke(JSONObject().put("state", state))
        }
    }

    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        if (method == "endRefresh") {
            state = JSONObject(params ?: "{}").optString("state")
            onState?.invoke(JSONObject().put("state", state))
        }
        return null
    }
}
