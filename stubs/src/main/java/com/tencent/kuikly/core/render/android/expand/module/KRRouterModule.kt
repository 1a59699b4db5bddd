// Stand-in for the page framework's host router module (com.tencent.kuikly render, Android): opening
// and closing pages goes to the host's router adapter.
package com.tencent.kuikly.core.render.android.expand.module

import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONObject

class KRRouterModule : KuiklyRenderBaseModule() {
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        val ctx = context ?: return null
        val router = KuiklyRenderAdapterManager.krRouterAdapter ?: return null
        when (method) {
            "openPage" -> {
                val args = JSONObject(params ?: "{}")
                router.openPage(ctx, args.optString("pageName"), args.optJSONObject("pageData") ?: JSONObject(), "")
            }
            "closePage" -> router.closePage(ctx)
        }
        return null
    }
}
