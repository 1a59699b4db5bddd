/*
 * Entry point for the Kwai SDKs. init registers the application with the auth API. kuaiShouLogin
 * builds a code-mode auth request and relays the SDK's login callbacks to a KSLoginListener.
 * shareVideo hands its arguments straight to ShareVideo.
 */
package com.tencent.icreate_kuaishou

import android.app.Activity
import android.app.Application
import android.util.Log
import com.kwai.auth.ILoginListener
import com.kwai.auth.KwaiAuthAPI
import com.kwai.auth.common.InternalResponse
import com.kwai.auth.login.kwailogin.KwaiAuthRequest

object KuaiShouShare {

    fun init(application: Application) {
        KwaiAuthAPI.init(application)
    }

    //快手登录
    fun kuaiShouLogin(
        activity: Activity,
        state: String,
        permissions: List<String>?,
        ksLoginListener: KSLoginListener,
    ) {
        // Code auth mode, login type 1 and both platform identifiers are fixed, and the caller's
        // state is passed through unchanged.
        val authRequest =
            KwaiAuthRequest.Builder()
                .setState(state)
                .setAuthMode("code")
                .setLoginType(1)
                .setPlatformArray(arrayOf("kwai_app", "nebula_app"))
                .build()
        // Adapter that logs each SDK callback and forwards it; on success only the response's code
        // string is passed on.
        val listener: ILoginListener = object : ILoginListener {
            override fun onSuccess(response: InternalResponse) {
                Log.i("auth", "onSuccess code= " + response.code)
                val code = response.code
                ksLoginListener.onSuccess(code)
            }

            override fun onFailed(state: String?, errorCode: Int, errorMsg: String?) {
                Log.i("auth", "onFailed state=$state, errCode=$errorCode, errMsg=$errorMsg")
                ksLoginListener.onFailed(state, errorCode, errorMsg)
            }

            override fun onCancel() {
                Log.i("auth", "auth is cancel")
                ksLoginListener.onCancel()
            }
        }
        // sendRequest returns nothing, so the caller learns the outcome only through listener's
        // callbacks.
        KwaiAuthAPI.getInstance().sendRequest(activity, authRequest, listener)
    }

    //快手分享视频
    public fun shareVideo(
        activity: Activity, filePath: ArrayList<String>,
        listener: KSClientListener,
    ) {
        ShareVideo.shareVideo(activity, filePath, listener)
    }
}
