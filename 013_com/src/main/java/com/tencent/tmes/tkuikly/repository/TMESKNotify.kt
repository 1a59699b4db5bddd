/*
 * Bridges Kuikly broadcasts to the native KNotify bus. register attaches one receiver through the
 * Kuikly helper, and each matching event is wrapped with its params in TMESNotifyToNativeEvent and
 * sent on. Because the receiver is a per-instance field, unRegister must be called on the same
 * TMESKNotify that registered.
 */
package com.tencent.tmes.tkuikly.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.kuikly.core.render.android.expand.module.getKuiklyEventName
import com.tencent.kuikly.core.render.android.expand.module.getKuiklyEventParams
import com.tencent.kuikly.core.render.android.expand.module.registerKuiklyBroadcastReceiver
import com.tencent.kuikly.core.render.android.expand.module.unregisterKuiklyBroadcastReceiver
import com.tencent.tmes.tkuikly.common.TMESNotifyToNativeEvent
import com.tencent.tmes.tkuikly.utils.KNotify
import com.tencent.tmes.tkuikly.utils.KTLog

class TMESKNotify {
    companion object {
        private const val TAG = "TMESKNotify"
        private const val JALDEREL_TO_NATIVE_NOTIFY = "jalderelToNativeNotify"
    }

    /**
     * Forwards only jalderelToNativeNotify events to KNotify; any other event name is dropped.
     */
    private val jalderelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val event = getKuiklyEventName(intent)
            if (event != null && JALDEREL_TO_NATIVE_NOTIFY == event) {
                val params = getKuiklyEventParams(intent)
                KNotify.send(TMESNotifyToNativeEvent(event, params))
            }
        }
    }

    /**
     * Exceptions are caught and only logged, so the caller is not told whether registration
     * succeeded.
     */
    fun register(context: Context) {
        try {
            registerKuiklyBroadcastReceiver(context, jalderelReceiver)
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
        }
    }

    /**
     * Same catch-and-log handling; it passes the identical receiver object that register attached.
     */
    fun unRegister(context: Context) {
        try {
            unregisterKuiklyBroadcastReceiver(context, jalderelReceiver)
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
        }
    }
}
