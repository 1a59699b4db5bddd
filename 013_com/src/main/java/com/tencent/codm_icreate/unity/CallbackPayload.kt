package com.tencent.codm_icreate.unity

import com.tencent.codm_icreate.highlight.UErrorPayload
import com.tencent.videocut.utils.GsonUtils
import com.unity3d.player.UnityPlayer

/**
 * Sends a call's result to the engine under the call's identifier, as JSON: on success
 * {identifier, code: SUCCESS, payload}, on failure {identifier, code (negative), errorString}.
 */
object CallbackPayload {
    private const val UNITY_OBJECT = "ICreateSdk"
    private const val UNITY_METHOD = "OnICreateMessage"

    fun sendMessageOk(identifier: String, payload: String) {
        send(GsonUtils.obj2Json(mapOf("identifier" to identifier, "code" to SUCCESS, "payload" to payload)) ?: "")
    }

    fun sendMessageError(identifier: String, code: Int, errorString: String) {
        send(UErrorPayload(identifier, code, errorString).toJson())
    }

    private fun send(json: String) = UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, json)
}
