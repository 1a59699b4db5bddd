/*
 * Asks the host for an encoded form of a URL, and returns an empty string when the host returns
 * null.
 */
package com.tencent.tga.liveplugin.util

import com.tencent.tga.livesdk.host.TGAHostFunctions

class MsdkUtils {

    companion object {
        fun getEncodeUrl(originalUrl: String): String {
            return TGAHostFunctions.callGameCommonFun(2, originalUrl, null) ?: ""
        }

    }


}
