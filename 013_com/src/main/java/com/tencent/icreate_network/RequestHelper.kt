package com.tencent.icreate_network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.icreate_network.download.RequestClient
import com.tencent.icreate_network.entity.CommonData
import com.tencent.icreate_network.utils.HashUtils
import com.tencent.icreate_network.utils.ParmaHelper
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Posts JSON to the iCreate server and reads its [CommonData] answer. A request that needs auth
 * carries the user's auth parameters and their signature in the query; the client info goes in
 * the "clientInfo" header.
 */
object RequestHelper {
    private const val HOST = "https://icreate.example"

    /**
     * Null until init; requests still go out then, but unsigned and without the clientInfo header.
     */
    private var initInterface: IInitInterface? = null
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(initInterface: IInitInterface) {
        this.initInterface = initInterface
    }

    inline fun <reified T> post(
        path: String,
        params: Map<String, Any?>,
        headers: Map<String, String> = mutableMapOf(),
        listener: OnRequestListener<T>,
        needAuth: Boolean = true,
    ) {
        postForType(path, params, headers, object : TypeToken<T>() {}.type, listener, needAuth)
    }

    @PublishedApi
    internal fun <T> postForType(
        path: String,
        params: Map<String, Any?>,
        headers: Map<String, String>,
        type: Type,
        listener: OnRequestListener<T>,
        needAuth: Boolean,
    ) {
        val body = gson.toJson(params)
        // The "game.server" system property, when set, replaces the default host; a path starting
        // with "/" gives a double slash.
        var url = System.getProperty("game.server", HOST) + "/" + path
        val init = initInterface
        if (needAuth && init != null) {
            val auth = init.authInfo()
            // Signing time in whole seconds, e.g. 1700000123456 ms gives 1700000123.
            val t = System.currentTimeMillis() / 1000
            // The signature covers the appId, the time and the MD5 of the exact body sent, so the
            // body must not change after this point.
            val sign = auth.encrypt(init.clientInfo()["appId"].toString(), t, HashUtils.md5(body))
            url = ParmaHelper.appendParams(url, auth.createParams(t, sign))
        }
        val builder = Request.Builder().url(url)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        // Set before the caller's headers, so a caller header named clientInfo replaces this one.
        init?.let { builder.header("clientInfo", gson.toJson(it.clientInfo())) }
        headers.forEach { (k, v) -> builder.header(k, v) }
        RequestClient.getClient().newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back on its own thread; every listener call is posted to the main
                // thread.
                mainHandler.post { listener.onFailure(-1, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; a missing body reads as empty text.
                val text = response.use { it.body?.string() ?: "" }
                // A non-2xx answer fails with the HTTP status, and the raw body is the message.
                if (!response.isSuccessful) {
                    mainHandler.post { listener.onFailure(response.code, text) }
                    return
                }
                try {
                    // Text that is not a JSON object throws a RuntimeException, answered below as
                    // -1.
                    val json = JsonParser.parseString(text).asJsonObject
                    val commonData = gson.fromJson(json, CommonData::class.java)
                    // A missing or JSON-null "data" gives null data, not a failure.
                    val data: T? = json.get("data")?.takeIf { !it.isJsonNull }?.let { gson.fromJson<T>(it, type) }
                    mainHandler.post { listener.onSuccess(commonData, data) }
                } catch (e: RuntimeException) {
                    mainHandler.post { listener.onFailure(-1, "bad answer: ${e.message}") }
                }
            }
        })
    }
}
