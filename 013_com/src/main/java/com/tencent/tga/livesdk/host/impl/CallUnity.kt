/*
 * Forwards the info string to Unity and always answers with an empty string.
 */
package com.tencent.tga.livesdk.host.impl

import com.tencent.tga.cod.common.UnityHelper
import com.tencent.tga.livesdk.host.IHostMethod
import org.json.JSONException

class CallUnity : IHostMethod {
    override fun execute(json: String?,bytes: ByteArray?): String? {
        try {
            // A null json becomes the text "null" here.
            UnityHelper.callUnity(json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }
}
