package com.tencent.codm_icreate.share

import android.app.Activity
import android.content.Context
import com.google.gson.JsonParser
import com.tencent.codm_icreate.ICreatorCallback
import com.tencent.codm_icreate.config.GlobalConfig
import com.tencent.codm_icreate.config.SetupSDK
import com.tencent.codm_icreate.unity.CallbackPayload
import com.tencent.codm_icreate.unity.ERROR_PARAMS
import com.tencent.icreate_unity_share.AuthorizeRequest
import com.tencent.icreate_unity_share.ClientListener
import com.tencent.icreate_unity_share.ICreateShare
import com.tencent.icreate_unity_share.ShareConstants
import com.tencent.icreate_unity_share.ShareInitInterface
import com.tencent.icreate_unity_share.entity.ShareEntity
import com.tencent.icreate_unity_share.entity.SharePlatformAccount
import com.tencent.videocut.utils.GsonUtils

/**
 * Turns the engine's share calls (JSON text) into [ICreateShare] calls and sends each result back
 * to the engine under the call's identifier. Text that is not a JSON object (array for accounts)
 * throws, which the caller reports.
 */
object ShareHelper {
    private const val SOURCE = "codm"
    private const val COS_BUCKET = "icreate-share"
    private const val COS_REGION = "default"

    fun initShare(activity: Activity) {
        ICreateShare.initShare(activity, object : ShareInitInterface {
            override fun shareInfo() = ShareEntity(
                platSource = SOURCE,
                biz = SetupSDK.BIZ.toString(),
                account = SetupSDK.loginUserId(),
                platform = ICreatorCallback.loginUserType() ?: "",
            )

            override fun cosInfo(): Map<String, Any> = mapOf("bucket" to COS_BUCKET, "region" to COS_REGION)
        })
    }

    /** shareVideoContent: {"videoPath": [paths], "extraParams": {...}}. */
    fun shareVideo(activity: Activity, platform: String, shareVideoContent: String?, identifier: String) {
        val content = parseObject(shareVideoContent)
        @Suppress("UNCHECKED_CAST")
        val videoPaths = (content["videoPath"] as? List<Any?>)?.map { it.toString() } ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val params = (content["extraParams"] as? Map<String, Any>)?.toMutableMap() ?: mutableMapOf()
        ICreateShare.shareVideo(activity, platform, ArrayList(videoPaths), params, object : ClientListener {
            override fun onSuccess() {
                CallbackPayload.sendMessageOk(identifier, GsonUtils.obj2Json(mapOf("publishState" to ShareConstants.STATE_SUCCESS)) ?: "")
            }

            override fun onCancel(msg: String?) {
                CallbackPayload.sendMessageError(identifier, ShareConstants.ERROR_SHARE_CANCEL, msg ?: "")
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
                CallbackPayload.sendMessageError(identifier, errCode, errMsg ?: "")
            }
        })
    }

    /**
     * request: an [AuthorizeRequest] index. Query answers the bound accounts (params "state"),
     * bind signs in to the platform and answers the account bound, unbind removes params
     * "accountId".
     */
    fun authorizePlatform(activity: Activity, request: Int, platform: String, paramsJsonString: String?, identifier: String) {
        val params = if (paramsJsonString.isNullOrEmpty()) emptyMap() else parseObject(paramsJsonString)
        val onFail: (Int, String?) -> Unit = { code, msg -> CallbackPayload.sendMessageError(identifier, code, msg ?: "") }
        when (request) {
            AuthorizeRequest.AuthorizeRequestQuery.index -> ICreateShare.authorizeQuery(platform, params["state"]?.toString() ?: "",
                { accounts -> CallbackPayload.sendMessageOk(identifier, GsonUtils.obj2Json(accounts) ?: "") }, onFail)
            AuthorizeRequest.AuthorizeRequestBind.index -> ICreateShare.bindAccount(activity, platform, GlobalConfig.getDouYinSharePermissions(),
                { account -> CallbackPayload.sendMessageOk(identifier, GsonUtils.obj2Json(account) ?: "") }, onFail)
            AuthorizeRequest.AuthorizeRequestUnbind.index -> ICreateShare.authorizeUnbind(platform, params["accountId"]?.toString() ?: "",
                { CallbackPayload.sendMessageOk(identifier, "") }, onFail)
            else -> onFail(ERROR_PARAMS, "unknown authorize request $request")
        }
    }

    /**
     * sharePlatformAccount: [{"accountId", "platform"}]; shareVideoContent: {"title", "extraInfo",
     * "videoPath", "coverPath", "contentId", "shareInfos" (JSON text), "mediaType"}.
     */
    fun publishVideo(context: Context, sharePlatformAccount: String?, shareVideoContent: String?, identifier: String) {
        JsonParser.parseString(sharePlatformAccount!!).asJsonArray
        val accounts = GsonUtils.json2ObjList(sharePlatformAccount, SharePlatformAccount::class.java) ?: emptyList()
        val content = parseObject(shareVideoContent)
        ICreateShare.publishVideo(
            context, ArrayList(accounts), content["title"]?.toString() ?: "", content["extraInfo"]?.toString() ?: "",
            content["videoPath"]?.toString() ?: "", content,
            { CallbackPayload.sendMessageOk(identifier, "") },
            { code, msg -> CallbackPayload.sendMessageError(identifier, code, msg ?: "") })
    }

    private fun parseObject(json: String?): Map<String, Any> {
        JsonParser.parseString(json!!).asJsonObject
        return GsonUtils.json2Map(json)
    }
}
