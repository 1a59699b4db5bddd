/*
 * Shares local images to TapTap. It checks the media type, sets the provider name in FileUtils,
 * and copies each existing image to get a content URI. It then reads hashtags from the params and
 * passes everything to TapTapShareBuilder. The listener gets onSuccess or onFailed; onCancel is
 * never called here.
 */
package com.tencent.icreate_taptap

import android.app.Activity
import android.net.Uri
import com.taptapshare.TapTapShareBuilder
import com.tencent.icreate_taptap.utils.FileUtils
import com.tencent.videocut.utils.GsonUtils
import java.io.File

object TapTapShare {
    private const val TYPE_VIDEO = 0 //视频
    private const val TYPE_IMAGE = 1 //图片
    fun shareImage(
        activity: Activity,
        images: ArrayList<String>,
        params: Map<String, Any?>,
        listener: TapTapClientListener
    ) {

        //判断参数是否异常
        val mediaType = params["mediaType"].toString().toIntOrNull() ?: 0
        // A missing or non-numeric mediaType falls back to 0, the video type, and so fails with
        // -1002.
        if (mediaType != TYPE_IMAGE) {
            listener.onFailed(-1002, "mediaType error, taptap only support image share")
            return
        }

        // This must run before copyFile, which builds the provider authority from this name; an
        // absent key is passed as the text null.
        FileUtils.setProviderFileName(params["androidProviderName"].toString())

        // 准备文件列表
        val fileList = ArrayList<Uri?>()
        images.forEach { path ->
            val file = File(path)
            // Paths that do not exist are skipped, but a null URI from copyFile is still added to
            // the list.
            if (!file.exists()) return@forEach
            val fileUri = FileUtils.copyFile(activity, path)
            fileList.add(fileUri)
        }

        //hashtags处理
        var tagList = getTagList(params)

        //group相关
        val appId: String = params["gameId"].toString()
        val groupLabelId: String = params["groupLabelId"].toString()

        //统一构建参数
        val shareBuild = TapTapShareBuilder()
            .addTitle(params["shortTitle"].toString())
            .addContents(params["title"].toString())
            .addHashtagIds(tagList.joinToString(","))
            .addAppId(appId)
            .addGroupLabelId(groupLabelId)
            .addFooterImageUrls(fileList)
            .build()
        val errCode = shareBuild.share(activity)
        // Zero from share means success; any other code is passed to onFailed.
        if (errCode == 0) {
            listener.onSuccess()
            return
        }
        listener.onFailed(errCode,  "taptap share error")
    }

    private fun getTagList(params: Map<String, Any?>):ArrayList<String> {
        if (!params.containsKey("hashtags")){
            return arrayListOf()
        }
        // Converts hashtags to JSON and back to read it as a list of maps; each map's tag value
        // becomes one entry, and the entries are later joined with commas.
        val tagList = GsonUtils.json2ObjList<HashMap<String, Any>>(GsonUtils.obj2Json(params["hashtags"]), HashMap::class.java)
        val tags  = ArrayList<String>()
        tagList?.forEach { item ->
            tags.add(item["tag"].toString())
        }
        return tags
    }
}
