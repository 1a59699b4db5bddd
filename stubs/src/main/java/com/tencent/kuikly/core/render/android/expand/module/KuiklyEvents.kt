// Stand-in for the page framework's event channel between the host and its pages (com.tencent.kuikly
// render, Android): an event is a local broadcast carrying its name and JSON params.
package com.tencent.kuikly.core.render.android.expand.module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.json.JSONObject

private const val KUIKLY_EVENT_ACTION = "kuikly.event"
private const val EXTRA_NAME = "kuikly.event.name"
private const val EXTRA_PARAMS = "kuikly.event.params"

fun sendKuiklyEvent(context: Context, eventName: String, params: JSONObject) {
    val intent = Intent(KUIKLY_EVENT_ACTION)
        .putExtra(EXTRA_NAME, eventName)
        .putExtra(EXTRA_PARAMS, params.toString())
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun registerKuiklyBroadcastReceiver(context: Context, receiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(KUIKLY_EVENT_ACTION))
}

fun unregisterKuiklyBroadcastReceiver(context: Context, receiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
}

fun getKuiklyEventName(intent: Intent): String? = intent.getStringExtra(EXTRA_NAME)

fun getKuiklyEventParams(intent: Intent): JSONObject =
    intent.getStringExtra(EXTRA_PARAMS)?.let { JSONObject(it) } ?: JSONObject()
