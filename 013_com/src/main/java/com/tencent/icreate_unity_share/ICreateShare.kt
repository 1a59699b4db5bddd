/*
 * Sends share, account-binding and publish requests to per-platform SDKs and a backend, and
 * reports each outcome through the caller's listener or lambdas. initShare must run first: it sets
 * up the Douyin and Kuaishou SDKs, empties and recreates a cache subdirectory, and stores the
 * ShareInitInterface that bindAccount later reads. shareVideo validates its input and asks the
 * backend for a share id, then hands off to innerShareVideo whether that request succeeds or
 * fails. innerShareVideo turns each SDK result into a publishState on one CallBackInfo.
 * publishVideo chains two COS uploads before the publish request, and the query and unbind calls
 * pass straight to ShareRequest.
 */
package com.tencent.icreate_unity_share

import android.app.Activity
import android.content.Context
import com.tencent.icreate_bilibili.BilibiliConstant
import com.tencent.icreate_bilibili.BilibiliShare
import com.tencent.icreate_bilibili.BilibiliToken
import com.tencent.icreate_douyin.DouYinClientListener
import com.tencent.icreate_douyin.DouYinConfig
import com.tencent.icreate_douyin.DouYinLoginListener
import com.tencent.icreate_douyin.DouYinShare
import com.tencent.icreate_kuaishou.KSLoginListener
import com.tencent.icreate_kuaishou.KuaiShouShare
import com.tencent.icreate_taptap.TapTapClientListener
import com.tencent.icreate_taptap.TapTapShare
import com.tencent.icreate_unity_share.cos.CosManger
import com.tencent.icreate_unity_share.entity.ShareInfoData
import com.tencent.icreate_unity_share.entity.SharePlatformAccount
import com.tencent.icreate_unity_share.network.ShareRequest
import com.tencent.icreate_unity_share.utils.AppUtils
import com.tencent.icreate_unity_share.utils.DirectoryUtil
import com.tencent.icreate_douyin.utils.Logger
import com.tencent.icreate_xhs.XhsClientListener
import com.tencent.icreate_xhs.XhsShare
import com.tencent.videocut.utils.GsonUtils
import java.io.File

object ICreateShare {

    /**
     * Stays null until initShare runs. bindAccount reads it through a safe call, so without it the
     * account is passed as an empty string and requestBindCode receives a null entity.
     */
    var shareInterface: ShareInitInterface? = null

    /**
     * The SDK setup calls receive the application rather than the activity. Calling this again
     * empties the temp directory again and replaces the stored interface.
     */
    fun initShare(activity: Activity, init: ShareInitInterface) {
        //douyin init
        DouYinShare.douYinInit(activity.application)
        //kuaishou init
        KuaiShouShare.init(activity.application)

        //create file dir to save temp file
        createShareDirs(activity.baseContext)

        //save share info
        shareInterface = init
    }

    /**
     * @param bilibiliClientKey bilibili 平台的 client key
     * @param douYinClientKey douyin 平台的 client key
     */
    fun setShareClientKey(bilibiliClientKey: String, douYinClientKey: String) {
        // A call with exactly two arguments resolves to this overload, because Kotlin prefers the
        // candidate that needs no default values, so XhsShare.xhsAppKey keeps its previous value.
        BilibiliConstant.clientId = bilibiliClientKey
        DouYinConfig.clientKey = douYinClientKey
    }

    /**
     * @param bilibiliClientKey bilibili 平台的 client key
     * @param douYinClientKey douyin 平台的 client key
     * @param xhsClientKey 小红书平台分享用
     */
    fun setShareClientKey(
        bilibiliClientKey: String,
        douYinClientKey: String,
        xhsClientKey: String = "",
    ) {
        BilibiliConstant.clientId = bilibiliClientKey
        DouYinConfig.clientKey = douYinClientKey
        XhsShare.xhsAppKey = xhsClientKey
    }

    /**
     * create dir
     */
    private fun createShareDirs(context: Context) {
        //create dir
        val file = File(context.cacheDir.absolutePath, File.separator + "iCreateShare")

        // Any files left from an earlier session are deleted along with the directory, so after
        // init the directory starts empty.
        if (file.exists()) {
            //delete all file when create dir first.
            DirectoryUtil.deleteDirectory(file)
        }
        // mkdir creates only the final iCreateShare level, inside the existing cache directory.
        file.mkdir()
    }

    /**
     * prepare and share video
     *
     * @param sharePlatform 分享的平台
     * @param videoPaths 视频路径数组
     * @param params 额外的信息
     * @param listener 分享结果回调
     */
    fun shareVideo(
        activity: Activity,
        sharePlatform: String,
        videoPaths: ArrayList<String>,
        params: MutableMap<String, Any>,
        listener: ClientListener
    ) {

        //check param
        if (videoPaths.isEmpty() || params.isEmpty()) {
            // Both the path list and the extra params must be non-empty; either being empty stops
            // the share with -204 before any network call.
            listener.onFailed(-204, "shareVideoContent data error, videoPath or extraParams mast")
            return
        }

        //check share app has installed or not
        if (!AppUtils.checkInstall(activity, sharePlatform)) {
            // The install check runs before the share id request, so a missing app costs no
            // backend round trip.
            listener.onFailed(-206, "not install share app")
            return
        }

        // If the key is absent, Any?.toString() yields the text "null", and that text is still
        // passed to DouYinShare. This happens for every platform, not only Douyin.
        val androidProviderName = params["androidProviderName"].toString()

        Logger.d("androidProviderName is $androidProviderName")

        DouYinShare.setProviderFileName(androidProviderName)

        // The hashtags value is serialized to JSON and parsed back as a list of HashMap, so any
        // array-shaped value becomes a list of maps; an absent key gives null.
        val hashTagsObj =
            if (params["hashtags"] != null) {
                GsonUtils.json2ObjList(
                    GsonUtils.obj2Json(params["hashtags"]),
                    HashMap::class.java
                )
            } else {
                null
            }

        //request share id
        ShareRequest.requestShareId(sharePlatform, params, hashTagsObj, { shareId ->
            params["shareId"] = shareId
            // The share id is written into params because innerShareVideo reads it from there; on
            // the error path the key is never set.
            innerShareVideo(activity, sharePlatform, videoPaths, params, listener)
        }, { errCode, errMsg ->
            Logger.e("request share id error, code=${errCode}, msg=${errMsg}")

            //even if the share id request failed, continue sharing the video
            innerShareVideo(activity, sharePlatform, videoPaths, params, listener)
        })
    }

    /**
     * real do video share
     */
    private fun innerShareVideo(
        activity: Activity,
        sharePlatform: String,
        videoPaths: ArrayList<String>,
        params: MutableMap<String, Any>,
        listener: ClientListener
    ) {
        // One CallBackInfo is built per share and is filled in by whichever SDK callback fires.
        val callBackInfo = CallBackInfo().apply {
            this.sharePlatform = sharePlatform
            // When the share id request failed, the key is missing, so shareId becomes the text
            // "null".
            shareId = params["shareId"].toString()
            // For example, "1" gives 1, while a missing key gives "null", toIntOrNull returns
            // null, and the value falls back to 0.
            mediaType = params["mediaType"].toString().toIntOrNull() ?: 0
        }

        // Only these three exact strings are handled. Any other platform that passed the install
        // check, Kuaishou or Bilibili for example, ends in -201.
        when (sharePlatform) {
            "SharePlatformDouyin" -> {
                //douyin share video method
                DouYinShare.douYinShareVideo(activity, videoPaths, params, object :
                    DouYinClientListener {
                    override fun onSuccess() {
                        // publishState codes: "1" means success, "2" means failure and also sets
                        // errCode and errMsg, "3" means cancel and sets only errMsg.
                        callBackInfo.publishState = "1"
                        ShareHelper.callListener(listener, callBackInfo)
                    }

                    override fun onFailed(errCode: Int, errMsg: String?) {
                        callBackInfo.publishState = "2"
                        callBackInfo.errCode = errCode
                        callBackInfo.errMsg = errMsg
                        ShareHelper.callListener(listener, callBackInfo)
                    }

                    override fun onCancel(msg: String?) {
                        callBackInfo.publishState = "3"
                        callBackInfo.errMsg = msg
                        ShareHelper.callListener(listener, callBackInfo)
                    }
                })
            }
            "SharePlatformXhs" -> {
                XhsShare.shareVideo(activity, videoPaths, params, object : XhsClientListener{
                    // The sessionId supplied by the Xhs SDK is not copied into the callback info.
                    override fun onSuccess(sessionId: String?) {
                        callBackInfo.publishState = "1"
                        ShareHelper.callListener(listener, callBackInfo)
                    }

                    override fun onFailed(errCode: Int, errMsg: String?) {
                        callBackInfo.publishState = "2"
                        callBackInfo.errCode = errCode
                        callBackInfo.errMsg = errMsg
                        ShareHelper.callListener(listener, callBackInfo)
                    }

                    override fun onCancel(msg: String?) {
                        callBackInfo.publishState = "3"
                        callBackInfo.errMsg = msg
                        ShareHelper.callListener(listener, callBackInfo)
                    }
                })
            }
            "SharePlatformTapTap" -> {
                //taptap share image method
                TapTapShare.shareImage(activity, videoPaths, params, object :
                    TapTapClientListener {
                    // TapTap receives the path list through its image-sharing call, and its
                    // callbacks use the same 1/2/3 mapping as the other platforms.
                    override fun onSuccess() {
                        callBackInfo.publishState = "1"
                        ShareHelper.callListener(listener, callBackInfo)
                    }

                    override fun onFailed(errCode: Int, errMsg: String?) {
                        callBackInfo.publishState = "2"
                        callBackInfo.errCode = errCode
                        callBackInfo.errMsg = errMsg
                        ShareHelper.callListener(listener, callBackInfo)
                    }

                    override fun onCancel(msg: String?) {
                        callBackInfo.publishState = "3"
                        callBackInfo.errMsg = msg
                        ShareHelper.callListener(listener, callBackInfo)
                    }
                })
            }
            else -> {
                // This failure goes straight to the listener, so the caller gets no CallBackInfo
                // and no share id.
                listener.onFailed(-201, "not support platform")
            }
        }
    }

    /**
     * bind third-party platform account
     *
     * @param bindPlatform 目标平台
     * @param permissions 允许 APP 访问用户账号的权限列表，douyin 和 kuaishou 使用
     * @param onSuccess success back
     * @param onFail failed back
     */
    fun bindAccount(
        activity: Activity?,
        bindPlatform: String,
        permissions: List<String>?,
        onSuccess: (HashMap<String, Any>) -> Unit,
        onFail: (Int, String?) -> Unit
    ) {
        // A null activity is rejected with -200 before the install check runs.
        if (activity == null) {
            onFail(-200, "activity is null")
            return
        }

        //check share app has installed or not
        if (!AppUtils.checkInstall(activity, bindPlatform)) {
            onFail(-206, "not install share app")
            return
        }
        // This may be null if initShare was never called or shareInfo returns null; every later
        // write to it is then skipped.
        val shareEntity = shareInterface?.shareInfo()

        when (bindPlatform) {
            "SharePlatformDouyin" -> {
                // channelCode is set before authorization starts. The SDK's auth code is added on
                // success, and the entity then goes to requestBindCode, which reports through
                // onSuccess or onFail.
                shareEntity?.channelCode = "douyin"

                //douyin bind account method
                DouYinShare.douYinAuthorize(
                    activity,
                    shareEntity?.account ?: "",
                    permissions,
                    object : DouYinLoginListener {
                        override fun onSuccess(code: String) {
                            shareEntity?.code = code
                            ShareRequest.requestBindCode(shareEntity, onSuccess, onFail)
                        }

                        override fun onFailed(state: String?, errCode: Int, errMsg: String?) {
                            Logger.e("bind account error state=$state,errCode=$errCode,errMsg=$errMsg")
                            onFail(errCode, errMsg)
                        }

                        override fun onCancel() {
                            // Cancellation is reported as -202 rather than through the SDK's own
                            // codes.
                            onFail(-202, "bind account cancel")
                        }
                    })
            }
            "SharePlatformKuaishou" -> {
                shareEntity?.channelCode = "kuaishou"
                
                KuaiShouShare.kuaiShouLogin(
                    activity,
                    shareEntity?.account ?: "",
                    permissions,
                    object : KSLoginListener {
                        override fun onSuccess(code: String) {
                            shareEntity?.code = code
                            ShareRequest.requestBindCode(shareEntity, onSuccess, onFail)
                        }

                        override fun onFailed(state: String?, errCode: Int, errMsg: String?) {
                            Logger.e("bind account error code=$errCode,msg=$errMsg")
                            onFail(errCode, errMsg)
                        }

                        override fun onCancel() {
                            // This uses the same -202 code as Douyin, but the message names
                            // Kuaishou.
                            onFail(-202, "bind account cancel kuaishou")
                        }
                    }
                )
            }
            "SharePlatformBilibili" -> {
                shareEntity?.channelCode = "bilibili"

                //bilibili login method
                BilibiliShare.authBilibili(activity, object :
                    BilibiliToken.BilibiliCodeUpdateListener {
                    override fun onCodeUpdate(authCode: String) {
                        shareEntity?.code = authCode
                        ShareRequest.requestBindCode(shareEntity, onSuccess, onFail)
                    }

                    override fun onFailed(code: Int, msg: String) {
                        Logger.e("bind account error code=$code,msg=$msg")
                        onFail(code, msg)
                    }
                })
            }
            else -> {
                // The caller is notified before the log line is written.
                onFail(-201,"BindPlatform not support")
                Logger.e("ICreateShare", "BindPlatform not support")
            }
        }
    }

    /**
     * @param platforms 发布的目标平台
     * @param publishTitle 发布的标题
     * @param extraInfo 额外的信息
     * @param videoPath 要发布的视频文件路径
     * @param params 额外的信息
     * @param onSuccess 成功回调
     * @param onFail 失败回调
     */
    fun publishVideo(
        context: Context,
        platforms: ArrayList<SharePlatformAccount>,
        publishTitle: String,
        extraInfo: String,
        videoPath: String,
        params: Map<String, Any>,
        onSuccess: () -> Unit,
        onFail: (Int, String?) -> Unit
    ) {
        // A missing coverPath becomes the text "null", which is then handed to the second upload
        // as a path.
        val coverPath = params["coverPath"].toString()

        val contentId = params["contentId"].toString()

        // The shareInfos value is parsed from its string form, and a null parse result becomes an
        // empty list.
        val shareInfos = GsonUtils.json2ObjList(params["shareInfos"].toString(), ShareInfoData::class.java) ?: arrayListOf()

        // For example, mediaType 1 or "1" maps to "image", while 0, a missing key or non-numeric
        // text maps to "video".
        val mediaType = if ((params["mediaType"].toString().toIntOrNull() ?: 0) == 1) {
            "image"
        } else {
            "video"
        }
        // upload the video first, then the cover, then publish
        CosManger.cosUpload(context, videoPath, { cosVideoPath ->
            CosManger.cosUpload(context, coverPath, { cosCoverPath ->
                ShareRequest.requestPublish(
                    platforms,
                    publishTitle,
                    contentId,
                    extraInfo,
                    shareInfos,
                    cosVideoPath,
                    cosCoverPath,
                    mediaType,
                    onSuccess,
                    onFail
                )
            }, onFail)
        }, onFail)
    }

    /**
     * @param platform 查询的平台
     * @param state 绑定状态
     * @param onSuccess 成功回调
     * @param onFail 失败回调
     */
    fun authorizeQuery(
        platform: String,
        state: String,
        onSuccess: (List<HashMap<String, Any>>) -> Unit,
        onFail: (Int, String?) -> Unit
    ) {
        // This passes straight to ShareRequest and does no validation of its own.
        ShareRequest.authorizeQuery(platform, state, onSuccess, onFail)
    }

    /**
     * @param platform 解绑的平台
     * @param accountId 绑定标识码
     * @param onSuccess 成功回调
     * @param onFail 失败回调
     */
    fun authorizeUnbind(
        platform: String,
        accountId: String,
        onSuccess: () -> Unit,
        onFail: (Int, String?) -> Unit
    ) {
        // This passes straight to ShareRequest; the account id is forwarded unchanged.
        ShareRequest.authorizeUnbind(platform, accountId, onSuccess, onFail)
    }
}
