/*
 * Host method that opens the json argument as a URL in the MSDK web view, in landscape
 * orientation.
 */
package com.tencent.tga.livesdk.host.impl

import com.syrotro.gcloud.msdk.api.webview.MSDKWebView
import com.tencent.tga.liveplugin.util.MSDKOrientation
import com.tencent.tga.livesdk.host.IHostMethod

class CallWGOpenUrl : IHostMethod{
    override fun execute(json: String?, bytes: ByteArray?): String? {
        MSDKWebView.openUrl(
            json,
            MSDKOrientation.MSDKWebViewOrientation_LANDSCAPE,
            false,
            true,
            "",
            false
        )
        // Always answers with an empty string; bytes is unused.
        return ""
    }
}
