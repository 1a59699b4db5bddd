// Stand-in for the page framework's host module base (com.tencent.kuikly render, Android): a page
// calls a module by name with a method, its params as text and maybe a callback.
package com.tencent.kuikly.core.render.android.export

import android.content.Context

abstract class KuiklyRenderBaseModule {
    /** The page's host context, set when the module is created for a page. */
    var context: Context? = null

    open fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? = null

    open fun onDestroy() {
    }
}
