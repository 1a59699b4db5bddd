/*
 * Publishes videos through the Kwai open SDK. shareVideo first rebuilds the client with
 * initConfig, which adds a response listener bound to this call's KSClientListener. It then sends
 * a single-video request whose assets are the URIs FileUtils.copyFile makes for each existing
 * path. The client is held in the shared mKwaiOpenAPI field, so every call replaces the previous
 * one. The listener removes itself after a response, and destroy removes it if none came.
 */
package com.tencent.icreate_kuaishou

import android.app.Activity
import android.content.Context
import android.util.Log
import com.kwai.opensdk.sdk.model.base.BaseResp
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.tencent.icreate_douyin.utils.FileUtils
import java.io.File

object ShareVideo {
    private var mKwaiOpenAPI: IKwaiOpenAPI? = null

    private fun initConfig(context: Context, listener: KSClientListener) {
        mKwaiOpenAPI = KwaiOpenAPI(context)
        val sdkConfig = OpenSdkConfig.Builder()
            .setGoToMargetAppNotInstall(true)
            .setGoToMargetAppVersionNotSupport(true)
            .setSetNewTaskFlag(true)
            .setSetClearTaskFlag(true)
            .setShowDefaultLoading(false)
            .build()
        mKwaiOpenAPI?.setOpenSdkConfig(sdkConfig)

        mKwaiOpenAPI?.addKwaiAPIEventListerer(object : IKwaiAPIEventListener {
            override fun onRespResult(resp: BaseResp) {
                Log.i("kausihou ShareVideo", "resp, errorCode=" + resp.errorCode + ",errorMsg=" + resp.errorMsg)
                // Only errorCode 1 reaches onSuccess; any other value goes to onFailed with the
                // SDK's code and message.
                if (resp.errorCode == 1) {
                    listener.onSuccess()
                } else {
                    listener.onFailed(resp.errorCode, resp.errorMsg)
                }
                // Removing the listener here makes each registration fire only once.
                mKwaiOpenAPI?.removeKwaiAPIEventListerer()
            }
        })
    }

    public fun shareVideo(
        activity: Activity, filePaths: ArrayList<String>,
        listener: KSClientListener,
    ) {
        initConfig(activity, listener)

        val req = SingleVideoPublish.Req()
        req.sessionId = mKwaiOpenAPI?.getOpenAPISessionId()
        req.transaction = "SingleVideoPublish"
        req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))

        //设置视频分组
        req.mediaInfo = PostShareMediaInfo()
        // mapNotNullTo drops nulls, so missing files add nothing, while a file copyFile rejects
        // still adds "". For example, with paths a.mp4 and gone.mp4 where only a.mp4 exists, the
        // list holds one URI.
        var list = ArrayList<String>()
        // 不存在的文件被跳过
        filePaths.mapNotNullTo(list) {
            if (!File(it).exists()) {
                Log.e("ksShareVideo", it + " is not exists")
                null
            } else {
                FileUtils.copyFile(activity, it)
            }
        }
        req.mediaInfo.mMultiMediaAssets = list

        // 设置视频的分类
        req.mediaInfo.mTag = listOf<String>("你好").toString()
        req.mediaInfo.mDisableFallback = true
        mKwaiOpenAPI?.sendReq(req, activity)
    }

    fun destroy() {
        mKwaiOpenAPI?.removeKwaiAPIEventListerer()
    }
}
