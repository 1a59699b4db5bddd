// Stand-in for the page framework's host notify module (com.tencent.kuikly render, Android): a page
// listens to events by name (addNotify / removeNotify) and posts its own (postNotify); events
// travel on the host's event channel (sendKuiklyEvent).
package com.tencent.kuikly.core.render.android.expand.module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONObject

class KRNotifyModule : KuiklyRenderBaseModule() {
    private val receivers = HashMap<String, BroadcastReceiver>()

    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        val args = JSONObject(params ?: "{}")
        val ctx = context ?: return null
        when (method) {
            "addNotify" -> {
                val eventName = args.optString("eventName")
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        if (eventName == getKuiklyEventName(intent)) {
                            callback?.invoke(getKuiklyEventParams(intent).toString())
                        }
                    }
                }
                receivers.put(args.optString("id"), receiver)?.let { unregisterKuiklyBroadcastReceiver(ctx, it) }
                registerKuiklyBroadcastReceiver(ctx, receiver)
            }
            "removeNotify" -> receivers.remove(args.optString("id"))?.let { unregisterKuiklyBroadcastReceiver(ctx, it) }
            "postNotify" -> sendKuiklyEvent(ctx, args.optString("eventName"), args.optJSONObject("data") ?: JSONObject())
        }
        return null
    }

    override fun onDestroy() {
        context?.let { ctx -> receivers.values.forEach { unregisterKuiklyBroadcastReceiver(ctx, it) } }
        receivers.clear()
    }
}
