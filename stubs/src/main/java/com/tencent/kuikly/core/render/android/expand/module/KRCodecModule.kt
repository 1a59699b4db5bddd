// Stand-in for the page framework's host codec module (com.tencent.kuikly render, Android).
package com.tencent.kuikly.core.render.android.expand.module

import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder

class KRCodecModule : KuiklyRenderBaseModule() {
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? = when (method) {
        "urlEncode" -> URLEncoder.encode(params ?: "", "UTF-8")
        "urlDecode" -> URLDecoder.decode(params ?: "", "UTF-8")
        "base64Decode" -> String(Base64.decode(params ?: "", Base64.DEFAULT), Charsets.UTF_8)
        else -> null
    }
}
