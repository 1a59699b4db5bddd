/*
 * Handler contract for one host call type, taking JSON text plus optional raw bytes.
 */
package com.tencent.tga.livesdk.host

import org.json.JSONException

interface IHostMethod {
    @Throws(JSONException::class)
    fun execute(json: String?, bytes : ByteArray?): String?
}
