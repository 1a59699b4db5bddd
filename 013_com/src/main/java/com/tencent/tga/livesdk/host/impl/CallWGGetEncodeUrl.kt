/*
 * Returns the MSDK-encoded form of the given URL text.
 */
package com.tencent.tga.livesdk.host.impl

import com.syrotro.gcloud.msdk.api.webview.MSDKWebView
import com.tencent.tga.livesdk.host.IHostMethod
import org.json.JSONObject

class CallWGGetEncodeUrl : IHostMethod {
    override fun execute(json: String?,bytes: ByteArray?): String? {
        val jsonObject = JSONObject()
        try {

            return MSDKWebView.getEncodeUrl(json)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached only when encoding throws, and it yields "{}" from the empty jsonObject.
        return jsonObject.toString()
    }
}
