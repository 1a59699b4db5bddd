// Stand-in for the page framework's host view interface (com.tencent.kuikly render, Android): a
// view the pages create by name, given their attributes and calls.
package com.tencent.kuikly.core.render.android.export

interface IKuiklyRenderViewExport {
    /** Whether the view took the attribute. */
    fun setProp(propKey: String, propValue: Any): Boolean = false

    fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? = null
}
