/*
 * Runs the share on the main thread through a Handler and returns an empty string at once, before
 * sharing happens; exceptions from the share are caught and printed there.
 */
package com.tencent.tga.livesdk.host.impl

import android.os.Handler
import android.os.Looper
import com.tencent.tga.liveplugin.UnityMsdkShareUtils
import com.tencent.tga.livesdk.host.IHostMethod

class CallMsdkShare : IHostMethod {
    override fun execute(json: String?,bytes: ByteArray?): String? {
        val handler = Handler(Looper.getMainLooper())
        handler.post(Runnable {
            try {
                UnityMsdkShareUtils.doShare(json, bytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        return ""
    }
}
