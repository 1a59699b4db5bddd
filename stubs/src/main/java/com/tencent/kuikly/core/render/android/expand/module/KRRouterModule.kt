// Stand-in for the page framework's host router module (com.tencent.kuikly render, Android): a page's
// close, or its opening of another page, goes to the host's router adapter.
package com.tencent.kuikly.core.render.android.expand.module

import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONObject

class KRRouterModule : KuiklyRenderBaseModule() {
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        val ctx = context ?: return null
        if (method == "closePage") {
            KuiklyRenderAdapterManager.krRouterAdapter?.closePage(ctx)
        }
        if (method == "openPage") {
            val args = JSONObject(params ?: "{}")
            KuiklyRenderAdapterManager.krRouterAdapter?.openPage(ctx, args.optString("pageName"),
                args.optJSONObject("pageData") ?: JSONObject(), "")
        }
        return null
    }
}
