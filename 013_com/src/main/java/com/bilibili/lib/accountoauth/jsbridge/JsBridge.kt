/*
 * Receives JSON messages that page scripts send through postMessage and routes them to native
 * handlers by method name. postMessage parses the message. invokeNative answers the two global
 * methods itself and hands the rest to dispatchMethod, which matches on the part after the first
 * dot. Handlers reply through sendCallback, which builds a call to
 * window.biliInject.biliCallbackReceived and posts it to the main thread, where evaluateScript
 * runs it in the held WebView. The webView and activity are set by the secondary constructor and
 * shared by all handlers. Most entry points stop early once the activity is destroyed.
 */
package com.bilibili.lib.accountoauth.jsbridge

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.bilibili.lib.accountoauth.OAuthManager
import com.bilibili.lib.accountoauth.OauthWebActivity
import org.json.JSONArray
import org.json.JSONObject

class JsBridge() {

    private val tag = "JsBridgeDispatcher"
    private val errorCodeKey = "error_code"
    private val errorMsgKey = "error_msg"
    /**
     * Sent under error_code in the failure object that postMessage returns and sends back.
     */
    private val errorCode = 404
    private val importMethod = "global.import"
    private val getAllSupportMethod = "global.getAllSupport"
    /**
     * The authorize, close and container-info names are compared only with the text after the
     * first dot, so any namespace reaches them, for example "x.closeBrowser".
     */
    private val authorizeMethod = "authorizeCode"
    private val closeMethod = "closeBrowser"
    private val containerInfoMethod = "getContainerInfo"

    private var webView: WebView? = null
    private var activity: Activity? = null

    constructor(webView: WebView?, activity: Activity?) : this() {
        this.webView = webView
        this.activity = activity
    }

    /**
     * A null package name throws here, and postMessage turns that into an error result.
     */
    private fun getAppSignature(packageName: String?): String {
        return OAuthManager.getAppSignature(this.activity, packageName!!)
    }

    /**
     * Adds the "javascript:" prefix only when it is missing, so "alert(1)" becomes
     * "javascript:alert(1)" and sendCallback scripts pass unchanged. A null webView makes this a
     * no-op, and errors are logged rather than rethrown.
     */
    private fun evaluateScript(script: String, callback: ValueCallback<String>?) {
        var code = script
        if (!code.startsWith(JS_PROTOCOL)) {
            code = "${JS_PROTOCOL}:${code}"
        }
        val web = this.webView
        if (web == null) {
            return
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                web.evaluateJavascript(code, callback)
            } else {
                val loader = this.webView
                loader?.loadUrl(code)
            }
        } catch (e: Exception) {
            Log.e("JsBridgeContextV2", "evaluateJavascript error", e)
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handleAuthorizeCode(obj: JSONObject?, callbackId: String?) {
        if (this.activity?.isDestroyed == true) {
            Log.e(this.tag, "web container has been destroyed")
            return
        }
        Log.i(this.tag, "authorizeCode: $obj")
        //存储返回的authCode
        val authCode = obj?.getString("code") ?: return
        //向APP内部表明已经拥有登录授权
        OAuthManager.instance.saveAuthCode(authCode)
        OAuthManager.instance.recordEvent("oauth success by web")
        try {
            when (val _activity = this.activity) {
                null -> {
                    return
                }

                is OauthWebActivity -> {
                    _activity.setResult(RESULT_OK)
                    Log.d(tag, "OauthWebActivity RESULT_OK")
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        callbackId?.let { sendCallback(it, "OK") }
        Handler(Looper.getMainLooper()).post { this.activity?.finish() }
    }

    /**
     * Lists the full names reported to the page. Dispatch ignores the namespace, so the "auth."
     * and "global." prefixes are informational.
     */
    private fun getAllSupport(): Array<String> {
        return arrayOf(
                importMethod,
                getAllSupportMethod,
                "auth.$authorizeMethod",
                "global.$closeMethod",
                "global.$containerInfoMethod"
        )
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun dispatchMethod(method: String, obj: JSONObject?, callbackId: String?) {
        if (this.activity?.isDestroyed == true) {
            Log.e(this.tag, "web container has been destroyed")
            return
        }
        when (method) {
            this.authorizeMethod -> {
                handleAuthorizeCode(obj, callbackId)
            }

            this.closeMethod -> {
                handleCloseBrowser(obj, callbackId)
            }

            this.containerInfoMethod -> {
                handleContainerInfo(obj, callbackId)
            }

            else -> {
                callbackId?.let { sendCallback(it, "OK") }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handleCloseBrowser(obj: JSONObject?, callbackId: String?) {
        if (this.activity?.isDestroyed == true) {
            Log.e(this.tag, "web container has been destroyed")
            return
        }
        Log.i(this.tag, "closeBrowser: $obj")
        if (!TextUtils.isEmpty(callbackId)) {
            this.sendCallback(callbackId)
        }
        Handler(Looper.getMainLooper()).post { this.activity?.finish() }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handleContainerInfo(obj: JSONObject?, callbackId: String?) {
        if (this.activity?.isDestroyed == true) {
            Log.e(this.tag, "web container has been destroyed")
            return
        }
        Log.i(this.tag, "getContainerInfo: $obj")
        if (!TextUtils.isEmpty(callbackId)) {
            val resultJson = JSONObject()
            val appId = OAuthManager.instance.packageName()
            resultJson.put("platform", "android")
            resultJson.put("package", appId)
            resultJson.put("signature", this.getAppSignature(appId))
            this.sendCallback(callbackId, resultJson)
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun invokeNative(fullMethodName: String, obj: JSONObject?, callbackId: String?) {
        Log.i(this.tag, "invokeNative: $fullMethodName")
        if (this.activity?.isDestroyed == true) {
            Log.e(this.tag, "web container has been destroyed")
            return
        }

        val namespaceIndex = fullMethodName.indexOf(".")
        if (namespaceIndex == -1 || namespaceIndex == fullMethodName.length - 1) {
            throw Exception("Invalid method format: $fullMethodName")
        }
        val method = fullMethodName.substring(namespaceIndex + 1)
        when (fullMethodName) {
            this.importMethod -> {
                sendCallback(callbackId, "import namespace success")
            }

            this.getAllSupportMethod -> {
                if (!TextUtils.isEmpty(callbackId)) {
                    sendCallback(callbackId, JSONArray(this.getAllSupport().toList()))
                }
            }

            else -> {
                this.dispatchMethod(method, obj, callbackId)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun sendCallback(vararg params: Any?) {
        // nothing is sent without a live container
        if (this.activity?.isDestroyed != false) {
            return
        }
        val sb = StringBuilder()
        sb.append("javascript:")
        sb.append("try{")
        sb.append("window.biliInject.biliCallbackReceived")
        sb.append('(')
        params.forEach { it ->
            it?.let {
                val rawString = (it is JSONObject) or (it is JSONArray)
                if (!rawString) {
                    sb.append('\'')
                    // escape so the value stays inside the quoted JS string
                    sb.append(it.toString()
                            .replace("\\", "\\\\")
                            .replace("'", "\\'")
                            .replace("\n", "\\n")
                            .replace("\r", "\\r"))
                    sb.append('\'')
                } else {
                    sb.append(it.toString())
                }
                // Each appended value ends with a comma. The last one is removed before the
                // closing parenthesis.
                sb.append(',')
            }
        }
        sb.deleteCharAt(sb.length - 1)

        sb.append(");")
        sb.append("}catch(error){")
        sb.append("console.error('").append("biliInject").append(":'+error.message);")
        sb.append('}')
        val finalScript = sb.toString()
        // Posted because WebView calls must run on the main thread, while JavascriptInterface
        // methods are called on a background thread.
        Handler(Looper.getMainLooper()).post {
            evaluateScript(finalScript, null)
        }
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun postMessage(args: String?): String? {
        if (this.activity?.isDestroyed != false) {
            Log.e(this.tag, "web container has been destroyed")
            return null
        }

        var callbackId: String? = null
        var result: JSONObject? = null

        try {
            if (TextUtils.isEmpty(args)) {
                throw Exception("Invalid input format, args is empty")
            }
            val jsonArgs = JSONObject(args)
            val methodName = jsonArgs.getString("method")
            if (TextUtils.isEmpty(methodName) || !methodName.contains(".")) {
                throw Exception("Invalid method format, methodName is empty or not contains .")
            }
            val params = jsonArgs.getJSONObject("data")
            callbackId = params?.getString("callbackId")
            this.invokeNative(methodName, params, callbackId)
        } catch (e: Exception) {
            result = JSONObject()
            result.put(errorCodeKey, errorCode)
            result.put(errorMsgKey, e.message)
            Log.e(tag, e.message, e)
        }

        // The error is also sent to the page only when a callback id was read before the failure.
        if (!callbackId.isNullOrEmpty() && result != null) {
            this.sendCallback(callbackId, "ok", result)
        }
        return result?.toString()
    }

    companion object {
        private const val JS_PROTOCOL = "javascript"
    }
}
