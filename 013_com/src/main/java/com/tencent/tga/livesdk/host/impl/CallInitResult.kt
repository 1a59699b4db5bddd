/*
 * Handles the host's initialization-result notice. In debug builds it shows a success or failure
 * toast on the UI thread, and it always answers with an empty string.
 */
package com.tencent.tga.livesdk.host.impl

import android.widget.Toast
import com.tencent.tga.common.Configs
import com.tencent.tga.cod.common.sApplicationContext
import com.tencent.tga.livesdk.host.IHostMethod
import com.tencent.tga.livesdk.util.post
import com.tencent.tme.log.TMELog
import org.json.JSONException
import org.json.JSONObject

class CallInitResult : IHostMethod {
    @Throws(JSONException::class)
    override fun execute(json: String?,bytes: ByteArray?): String? {
        TMELog.d("TVSDK", "CallInitResult: $json")
        if (json != null) {
            val jsonObject = JSONObject(json)
            // A missing code counts as -1 and shows as failure; only 0 counts as success.
            // Malformed JSON throws out of execute, and TGAHostFunctions.execute then returns
            // null.
            val code = jsonObject.optInt("code", -1)
            if (Configs.isDebug) {
                post {
                    Toast.makeText(sApplicationContext,
                        if (code == 0) "初始化成功" else "初始化失败了"
                        , Toast.LENGTH_SHORT).show()
                }
            }
        }

        return ""
    }
}
