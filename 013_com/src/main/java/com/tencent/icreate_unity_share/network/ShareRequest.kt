package com.tencent.icreate_unity_share.network

import com.tencent.icreate_douyin.utils.Logger
import com.tencent.icreate_network.OnRequestListener
import com.tencent.icreate_network.RequestHelper
import com.tencent.icreate_network.entity.CommonData
import com.tencent.icreate_unity_share.CallBackInfo
import com.tencent.icreate_unity_share.ShareConstants
import com.tencent.icreate_unity_share.ShareHelper
import com.tencent.icreate_unity_share.entity.ShareEntity
import com.tencent.icreate_unity_share.entity.ShareInfoData
import com.tencent.icreate_unity_share.entity.SharePlatformAccount

/**
 * The share server's requests. An answer with status 0 is a success; any other status fails with
 * that status and the server's message, and no answer fails with [ShareConstants.ERROR_SHARE_NETWORK].
 */
object ShareRequest {

    /** Asks the server for the id this share is reported under. */
    fun requestShareId(
        sharePlatform: String,
        params: Map<String, Any>,
        hashTags: List<Any>?,
        onSuccess: (String) -> Unit,
        onFail: (Int, String?) -> Unit,
    ) {
        // shareId is the string form of whatever the server sends; Gson reads a JSON number into a
        // Map as a Double, so 123 arrives as "123.0".
        RequestHelper.post(
            "iproxy/api/get_shareId",
            mapOf(
                "channelCode" to ShareHelper.getChannelCode(sharePlatform),
                "title" to params["title"],
                "mediaType" to params["mediaType"],
                "hashtags" to hashTags,
            ),
            listener = listener<Map<String, Any>>({ onSuccess(it["shareId"].toString()) }, onFail)
        )
    }

    /** Binds the platform account whose sign-in code the entity carries; answers the account. */
    fun requestBindCode(
        shareEntity: ShareEntity?,
        onSuccess: (HashMap<String, Any>) -> Unit,
        onFail: (Int, String?) -> Unit,
    ) {
        // A null entity still sends the request, with the empty object "{}" as body.
        val params = shareEntity?.let {
            mapOf(
                "platSource" to it.platSource, "biz" to it.biz, "account" to it.account, "platform" to it.platform,
                "channelCode" to it.channelCode, "state" to it.state, "code" to it.code,
            )
        } ?: emptyMap()
        // The data type is inferred from onSuccess, so data is read as HashMap<String, Any>.
        RequestHelper.post("iproxy/api/bind_account", params, listener = listener(onSuccess, onFail))
    }

    /** Publishes the uploaded video to the bound accounts. */
    fun requestPublish(
        platforms: ArrayList<SharePlatformAccount>,
        publishTitle: String,
        contentId: String,
        extraInfo: String,
        shareInfos: List<ShareInfoData>,
        videoUrl: String,
        coverUrl: String,
        mediaType: String,
        onSuccess: () -> Unit,
        onFail: (Int, String?) -> Unit,
    ) {
        // The answer's data is ignored, but it must be present or the call fails.
        RequestHelper.post(
            "iproxy/api/publish_video",
            mapOf(
                "platforms" to platforms, "title" to publishTitle, "contentId" to contentId,
                "extraInfo" to extraInfo, "shareInfos" to shareInfos, "videoUrl" to videoUrl,
                "coverUrl" to coverUrl, "mediaType" to mediaType,
            ),
            listener = listener<Map<String, Any>>({ onSuccess() }, onFail)
        )
    }

    /** The accounts bound on the platform. */
    fun authorizeQuery(
        platform: String,
        state: String,
        onSuccess: (List<HashMap<String, Any>>) -> Unit,
        onFail: (Int, String?) -> Unit,
    ) {
        // data must be a JSON array of objects; any other shape fails as ERROR_SHARE_NETWORK.
        RequestHelper.post(
            "iproxy/api/get_authorize",
            mapOf("channelCode" to ShareHelper.getChannelCode(platform), "state" to state),
            listener = listener(onSuccess, onFail)
        )
    }

    /**
     * Unbinds the account from the platform; the server must still send non-null data for
     * onSuccess to run.
     */
    fun authorizeUnbind(
        platform: String,
        accountId: String,
        onSuccess: () -> Unit,
        onFail: (Int, String?) -> Unit,
    ) {
        RequestHelper.post(
            "iproxy/api/unbind_account",
            mapOf("channelCode" to ShareHelper.getChannelCode(platform), "accountId" to accountId),
            listener = listener<Map<String, Any>>({ onSuccess() }, onFail)
        )
    }

    /** Reports a share's outcome; a failed report is only logged. */
    fun reportRequest(callBackInfo: CallBackInfo) {
        // Success is ignored.
        RequestHelper.post(
            "iproxy/api/share_report",
            mapOf(
                "channelCode" to ShareHelper.getChannelCode(callBackInfo.sharePlatform),
                "publishState" to callBackInfo.publishState, "shareId" to callBackInfo.shareId,
                "mediaType" to callBackInfo.mediaType, "errCode" to callBackInfo.errCode, "errMsg" to callBackInfo.errMsg,
            ),
            listener = listener<Map<String, Any>>({}, { code, msg -> Logger.e("share report failed, code=$code, msg=$msg") })
        )
    }

    /**
     * Status 0 alone is not enough: an answer {"status":0} with no data reaches onFail with code
     * 0.
     */
    private fun <T> listener(onSuccess: (T) -> Unit, onFail: (Int, String?) -> Unit) = object : OnRequestListener<T> {
        override fun onSuccess(commonData: CommonData?, data: T?) {
            if (commonData != null && commonData.status == 0 && data != null) {
                onSuccess(data)
            } else {
                onFail(commonData?.status ?: ShareConstants.ERROR_SHARE_NETWORK, commonData?.msg)
            }
        }

        // The HTTP status or -1 is replaced by ERROR_SHARE_NETWORK; only the message is passed on.
        override fun onFailure(errorCode: Int, errorMessage: String?) {
            onFail(ShareConstants.ERROR_SHARE_NETWORK, errorMessage)
        }
    }
}
