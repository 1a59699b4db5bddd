/*
 * Implements the SDK interface for a Unity host by delegating each call to setup, share,
 * authorization, publish, toast or upload helpers. Results and errors return through
 * CallbackPayload, keyed by the caller's identifier. Activity-based calls use the activity passed
 * to setMainActivity, else UnityPlayer.currentActivity.
 */
package com.tencent.codm_icreate

import android.app.Activity
import android.content.Context
import android.util.Log
import com.tencent.codm_icreate.config.GlobalConfig
import com.tencent.codm_icreate.config.SetupSDK
import com.tencent.codm_icreate.share.ShareHelper
import com.tencent.codm_icreate.unity.CallbackPayload
import com.tencent.codm_icreate.utils.ToastUtils
import com.tencent.icreate_unity_share.cos.CosManger
import com.tencent.videocut.utils.GsonUtils
import com.unity3d.player.UnityPlayer

/**
 * ***************************************************************
 * Description: 接口分享能力提供给unity
 * ***************************************************************
 */
class ShareICreateKit : IICreateInterface{

    /** activity */
    private var mActivity: Activity? = null

    companion object {
        const val TAG = "ICreateSdk"
    }

    override fun setupSDK(appId: String?, callbackInterface: IAICreateAppInterface?) {
        log("call setupSDK")
        SetupSDK.init(activity, appId, callbackInterface)
    }

    override fun showToast(title: String) {
      ToastUtils.show(activity as Context, title)
    }

    override fun isEnable(): Boolean {
        return GlobalConfig.isEnableSDK
    }

    override fun shareVideo(platform: String, shareVideoContent: String?, identifier: String) {
        log("call shareVideo")

        // Any exception thrown while sharing, not only a JSON parse failure, is reported to the
        // caller as error -205 under the same identifier.
        try {
            ShareHelper.shareVideo(activity, platform, shareVideoContent, identifier)
        }catch (e:Exception){
            CallbackPayload.sendMessageError(identifier, -205, "shareVideoContent is not json")
        }

    }

    override fun authorizePlatform(request: Int, platform: String, paramsJsonString: String?, identifier: String) {
        log("call authorizePlatform")

        // Handled the same way as shareVideo: every exception becomes error -205 with the same
        // message text.
        try {
            ShareHelper.authorizePlatform(activity, request, platform, paramsJsonString, identifier)
        }catch (e:Exception){
            CallbackPayload.sendMessageError(identifier, -205, "shareVideoContent is not json")
        }
    }

    override fun publishVideo(sharePlatformAccount: String?, shareVideoContent: String?, identifier: String) {
        log("call publishVideo")
        try {
            // Passes the activity's base context rather than the activity itself; exceptions again
            // map to -205.
            ShareHelper.publishVideo(activity.baseContext, sharePlatformAccount, shareVideoContent, identifier)
        }catch (e:Exception){
            CallbackPayload.sendMessageError(identifier, -205, "shareVideoContent is not json")
        }
    }

    override fun uploadFile(videoPath: String, identifier: String) {
        log("call uploadFile")
        // Reports asynchronously. On success, the uploaded path is wrapped in a one-key JSON
        // object under cosPath. On failure, the upload's code is forwarded and a null message
        // becomes an empty string.
        CosManger.cosUpload(activity.baseContext, videoPath, { cosPath ->
            CallbackPayload.sendMessageOk(identifier, GsonUtils.obj2Json(mapOf("cosPath" to cosPath)).toString())
        }, {code, error ->
           CallbackPayload.sendMessageError(identifier, code, error ?: "")
        })
    }


    fun setMainActivity(activity: Activity) {
        mActivity = activity
    }

    private inline fun checkSDKEnable(
        identifier: String?,
        isWorking: () -> Unit
    ) {
        if (GlobalConfig.isEnableSDK) isWorking() else {
            identifier?.let {
                CallbackPayload.sendMessageError(it, -409, "ICreate highlight SDK is disable.")
            }
            log("ICreate highlight SDK is disable.")
        }
    }

    /**
     * Every line is tagged ICreateSdk and ends with a fixed version label.
     */
    private fun log(msg: String) = Log.d(TAG, "Unity: $msg icreate sdk version 0.0.2")

    /**
     * Resolved on each access, so a later setMainActivity takes effect; the stored activity wins
     * over Unity's current one.
     */
    private val activity: Activity
        get() {
            return mActivity ?: UnityPlayer.currentActivity
        }
}
