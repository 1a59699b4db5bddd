/*
 * Wraps the Douyin open SDK for sharing media and requesting authorization, and douYinInit must
 * run first so that DouYinOpenApiFactory is configured with DouYinConfig.clientKey.
 * douYinShareVideo copies the existing files on the IO dispatcher, builds a Share.Request from the
 * params map (media, mini-app info, hashtags and titles) and sends it from a main-thread
 * coroutine. douYinAuthorize builds an Authorization.Request and sends it at once. Both requests
 * name DouYinCallActivity as their local entry. Each stores its listener in one shared field, read
 * back through getClientListener or getLoginListener, so a newer call replaces the listener of an
 * older one.
 */
package com.tencent.icreate_douyin

import android.app.Activity
import android.app.Application
import android.util.Log
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppInfo
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.tencent.icreate_douyin.douyinapi.DouYinCallActivity
import com.tencent.icreate_douyin.utils.FileUtils
import com.tencent.videocut.utils.GsonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DouYinShare {
    /**
     * Listener of the latest douYinShareVideo call, which getClientListener returns.
     */
    private var mClientListener: DouYinClientListener? = null
    private var loginListener: DouYinLoginListener? = null
    /**
     * The key is read only once, here, so a key set after this call does not reach the SDK config.
     */
    fun douYinInit(application: Application) {
        DouYinOpenApiFactory.setDebuggable(true)
        val config: DouYinOpenConfig = DouYinOpenConfig(DouYinConfig.clientKey)
        DouYinOpenApiFactory.init(config)
    }

    fun setProviderFileName(providerFileName: String) {
        FileUtils.setProviderFileName(providerFileName)
    }

    fun getClientListener(): DouYinClientListener? {
        return mClientListener
    }

    fun getLoginListener(): DouYinLoginListener? {
        return loginListener
    }

    /**
     * The listener is stored before the coroutine starts, so it is already set when the share
     * runs. The params keys read are shareId, mediaType, microAppInfo, hashtags, shortTitle and
     * title. Inside this method only an exception from share() calls the listener; any other
     * result has to go through getClientListener.
     */
    fun douYinShareVideo(
        activity: Activity,
        filePaths: ArrayList<String>,
        params: Map<String, *>,
        listener: DouYinClientListener
    ) {
        mClientListener = listener
        // 创建分享的request
        GlobalScope.launch(Dispatchers.Main) {
            val share = Share.Request()
            share.mState = params["shareId"].toString()
            // 设置入口类
            share.callerLocalEntry = DouYinCallActivity::class.java.canonicalName
            val newMUris = ArrayList<String>()
            // Missing files are logged and skipped, so newMUris can be shorter than filePaths or
            // even empty, e.g. two paths with one missing give a single copied path.
            filePaths.forEach {
                if (File(it).exists()) {
                    // 在 IO 线程复制文件，取得可分享的路径
                    val newPath = withContext(Dispatchers.IO) { FileUtils.copyFile(activity, it) }
                    newMUris.add(newPath)
                } else {
                    Log.e("douYinShareVideo", "$it is not exists")
                }
            }
            // 设置分享的内容
            share.mMediaContent = getMediaObject(params, newMUris)
            // 设置小程序信息
            share.mMicroAppInfo = getMicroAppInfo(params)
            // 设置话题
            share.mHashTagList = getTagList(params) ?: ArrayList()
            // 设置 new 参数
            share.newShare = true
            // The title object is attached before its fields are filled, and the later assignments
            // still apply because the request refers to this same object.
            val shareParam = ShareParam()
            share.shareParam = shareParam
            val titleObject = TitleObject()
            shareParam.titleObject = titleObject
            titleObject.shortTitle = params["shortTitle"].toString()
            titleObject.title = params["title"].toString()
            // 创建openapi
            val douYinOpenApi = DouYinOpenApiFactory.create(activity)
            // 判断接口是否支持一键分享
            if (douYinOpenApi?.isAppSupportShareToPublish() == true) {
                // This is set only when the installed app reports support; otherwise the request
                // keeps its default.
                share.shareToPublish = true
            }
            // Only exceptions thrown synchronously by share() are caught here; they are reported
            // with code -1 and the exception message, which may be null.
            try {
                // 执行分享
                douYinOpenApi?.share(share)
            } catch (e: Exception) {
                listener.onFailed(-1, e.message)
                Log.e("DouYinShare-share-error", e.message ?: "")
            }
        }
    }

    /**
     * 尝试获取分享内容
     */
    private fun getMediaObject(
        args: Map<String, *>,
        mUri: ArrayList<String>,
    ): MediaContent {
        // Any value type works, e.g. the Integer 1 or the String "1" both become 1 and select
        // images, while a missing or non-numeric value gives 0, which is video.
        val mediaType = args["mediaType"].toString().toIntOrNull() ?: 0
        val mediaContent = MediaContent()
        // A value other than 0 or 1, e.g. 2, matches no branch, and the MediaContent is returned
        // with no media object.
        when (mediaType) {
            TYPE_VIDEO -> {
                val mediaObject = VideoObject()
                mediaObject.mVideoPaths = mUri
                mediaContent.mMediaObject = mediaObject
            }

            TYPE_IMAGE -> {
                val mediaObject = ImageObject()
                mediaObject.mImagePaths = mUri
                mediaContent.mMediaObject = mediaObject
            }
        }
        return mediaContent
    }

    /**
     * These are the accepted values of params["mediaType"].
     */
    private const val TYPE_VIDEO = 0
    private const val TYPE_IMAGE = 1

    /**
     * 获取话题
     */
    private fun getTagList(args: Map<String, *>): ArrayList<String>? {
        // Null is returned when the key is absent, and the caller then uses an empty list. A
        // present key always yields a list, which may be empty.
        return if (args.containsKey("hashtags")) {
            val hashtags = GsonUtils.obj2Json(args["hashtags"])
            val value: List<HashMap<*, *>>? =
                GsonUtils.json2ObjList(hashtags, HashMap::class.java)
            val mTagList = ArrayList<String>()
            // Each parsed entry adds its tag value as text, e.g. entries with the tags cat and dog
            // give [cat, dog].
            value?.forEach {
                mTagList.add(it["tag"].toString())
            }
            mTagList
        } else {
            null
        }
    }

    /**
     * 获取小程序信息
     */
    private fun getMicroAppInfo(args: Map<String, *>): MicroAppInfo? {
        // Null is returned when the key is absent, which leaves the request without mini-app info.
        // The keys microAppId, microAppUrl, microAppTitle and microAppDesc fill appId, appUrl,
        // appTitle and description.
        return if (args.containsKey("microAppInfo")) {
            val microAppInfo = GsonUtils.obj2Json(args["microAppInfo"])
            val value: Map<String, Any> =
                GsonUtils.json2Map(microAppInfo)
            val mMicroAppInfo = MicroAppInfo()
            mMicroAppInfo.appId = value["microAppId"].toString()
            mMicroAppInfo.appUrl = value["microAppUrl"].toString()
            mMicroAppInfo.appTitle = value["microAppTitle"].toString()
            mMicroAppInfo.description = value["microAppDesc"].toString()
            mMicroAppInfo
        } else {
            null
        }
    }

    /**
     * The listener is stored before authorize runs, so getLoginListener can return it later. The
     * permissions are joined with commas, e.g. [a, b] gives "a,b", and a null list leaves the
     * scope null.
     */
    fun douYinAuthorize(activity: Activity,  state:String,  permissions: List<String>?,  listener: DouYinLoginListener){
        loginListener = listener
        val douYinOpenApi = DouYinOpenApiFactory.create(activity)
        val request = Authorization.Request()
        request.scope = permissions?.joinToString (",")// 用户授权时必选权限
        request.state = state //用于保持请求和回调的状态
        request.callerLocalEntry = DouYinCallActivity::class.java.canonicalName
        // This runs directly on the caller's thread, unlike the share path, which launches a
        // coroutine.
        douYinOpenApi.authorize(request)
    }
}
