// Stand-in for the page framework's host network module (com.tencent.kuikly render, Android): an
// HTTP request made off the main thread, answered on it with {data, success, errorMsg}.
package com.tencent.kuikly.core.render.android.expand.module

import android.os.Handler
import android.os.Looper
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class KRNetworkModule : KuiklyRenderBaseModule() {
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        if (method != "httpRequest") {
            return null
        }
        val args = JSONObject(params ?: "{}")
        val task: () -> Unit = {
            val answer = request(args)
            Handler(Looper.getMainLooper()).post { callback?.invoke(answer) }
        }
        val threads = KuiklyRenderAdapterManager.krThreadAdapter
        if (threads != null) threads.executeOnSubThread(task) else Thread(task, "KRNetworkModule").start()
        return null
    }

    private fun request(args: JSONObject): Map<String, Any> = try {
        val post = args.optString("method") == "POST"
        val param = args.optJSONObject("param") ?: JSONObject()
        var url = args.optString("url")
        if (!post && param.length() > 0) {
            url += (if (url.contains("?")) "&" else "?") + param.keys().asSequence().joinToString("&") { "$it=${param.opt(it)}" }
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        val timeout = args.optInt("timeout", 10) * 1000
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        connection.requestMethod = if (post) "POST" else "GET"
        val headers = args.optJSONObject("headers") ?: JSONObject()
        headers.keys().forEach { connection.setRequestProperty(it, headers.optString(it)) }
        if (post) {
            connection.doOutput = true
            connection.outputStream.use { it.write(param.toString().toByteArray()) }
        }
        val code = connection.responseCode
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        val body = stream?.use { String(it.readBytes()) } ?: ""
        if (code in 200..299) mapOf("data" to body, "success" to 1, "errorMsg" to "", "statusCode" to code)
        else mapOf("data" to body, "success" to 0, "errorMsg" to "HTTP $code", "statusCode" to code)
    } catch (e: Exception) {
        mapOf("data" to "", "success" to 0, "errorMsg" to (e.message ?: e.toString()))
    }
}
