/*
 * Defines the contract for a code fetcher: subclasses implement loadJalderelCodeDir and report
 * through OnCallback using the result codes here, where 0 is success, 1 is pending and negative
 * values are failures. The base also holds state shared with callers. This includes the config
 * pushed in by CodeFetcherHelper and an optional HttpDownloader that answers through
 * DownloadCallback with a DownloadTask. It also includes a volatile running flag that the helper
 * reads before starting its next queued task. The KEY_ constants name stored preference entries,
 * one of which getCurrentResourcePath reads.
 */
package com.tencent.tmes.tkuikly.repository

import android.content.Context
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.tmes.tkuikly.utils.KSPUtils
import com.tencent.tmes.tkuikly.utils.KTLog

/**
 * Kuikly渲染框架代码获取接口
 */
abstract class ICodeFetcher {
    companion object {
        /**
         * 成功
         */
        const val RESULT_CODE_SUC = 0

        /**
         * 后台下载中
         */
        const val RESULT_CODE_BACKGROUND_DOWNLOADING = -4

        /**
         * 重复更新
         */
        const val RESULT_CODE_DUPLICATE_UPDATE = -3

        /**
         * 无效配置
         */
        const val RESULT_CODE_CONFIG_INVALID = -2

        /**
         * kuikly相关代码未找到
         */
        const val RESULT_CODE_NOT_FOUND = -1

        /**
         * 等待下载中
         */
        const val RESULT_CODE_PENDING = 1

        /**
         * 和assets目录下版本一致，不更新
         */
        const val RESULT_CODE_SAME_TO_ASSETS = -5

        /**
         * 解压失败
         */
        const val RESULT_CODE_UNZIP_FAIL = -6

        /**
         * 下载失败
         */
        const val RESULT_CODE_DOWNLOAD_FAIL = -7

        /**
         * md5校验失败
         */
        const val RESULT_CODE_CHECK_MD5_FAIL = -8

        /**
         * kuikly远端bundle版本路径，str
         */
        const val KEY_NEXT_PATH = "jalderel_next_path"

        /**
         * kuikly远端bundle解压后的根目录，str
         */
        const val KEY_LATEST_ROOT_DIR = "jalderel_latest_root_dir"

        /**
         * 上一次下载的路径，str
         */
        const val KEY_PREVIOUS_REMOTE_PATH = "jalderel_previous_remote_path"

        /**
         * assets bundle的md5，str
         */
        const val KEY_ASSETS_MD5 = "jalderel_assets_md5"

        const val TAG = "ICodeFetcher"

        /**
         * Maps a result code to a short log message. A code with no branch, such as
         * RESULT_CODE_BACKGROUND_DOWNLOADING (-4), yields unknown.
         */
        fun getErrMsgByCode(code: Int): String {
            return when (code) {
                RESULT_CODE_SUC -> "success"
                RESULT_CODE_PENDING -> "pending download"
                RESULT_CODE_SAME_TO_ASSETS -> "same to assets"
                RESULT_CODE_DUPLICATE_UPDATE -> "duplicate download"
                RESULT_CODE_CONFIG_INVALID -> "invalid config"
                RESULT_CODE_NOT_FOUND -> "apk not found"
                RESULT_CODE_DOWNLOAD_FAIL -> "download fail"
                RESULT_CODE_UNZIP_FAIL -> "unzip failed"
                RESULT_CODE_CHECK_MD5_FAIL -> "md5Check failed"
                else -> "unknown"
            }
        }

        /**
         * Reads the stored unpacked root directory from KSPUtils under KEY_LATEST_ROOT_DIR,
         * passing an empty string as the default.
         */
        fun getCurrentResourcePath(context: Context): String? {
            return KSPUtils.getString(context, KEY_LATEST_ROOT_DIR, "")
        }
    }

    var httpDownloader: HttpDownloader? = null

    /**
     * Assigned by CodeFetcherHelper when the global config arrives; the setter logs the new value
     * through JalderelBundleCfg.toString.
     */
    var config: JalderelBundleCfg? = null
        set(value) {
            field = value
            KTLog.d(TAG, "setConfig: $field")
        }

    /**
     * Volatile, so a write on one thread is visible to isRunning on another. Nothing in this class
     * writes it.
     */
    @Volatile
    var running:Boolean = false

    fun isRunning(): Boolean {
        return running
    }

    /**
     * 页面加载的时候调用
     * @param mode 渲染执行模式
     * @param pageName Kuikly页面名 页面路径
     * @param callback 结果回调
     */
    abstract fun loadJalderelCodeDir(mode: KuiklyRenderCoreExecuteMode, pageName: String, callback: OnCallback)

    abstract fun onDestroy()

    /**
     * CodeFetcherHelper treats a RESULT_CODE_PENDING call as non-final and waits for a later call
     * with another code.
     */
    interface OnCallback{
        /**
         * 异步任务下载结果回调
         * @param resultCode 结果。RESULT_CODE_SUC=拿到结果，可以回调了；RESULT_CODE_PENDING=等待中；其他值为失败
         * @param apkLocalPath kbc文件路径
         */
        fun onResult(resultCode:Int, apkLocalPath:String?, assetsPath:String?)
    }

    /**
     * Plain holder handed to DownloadCallback; all fields start null.
     */
    class DownloadTask {
        /**
         * 任务状态
         */
        var taskState: String? = null
        // 下载文件的md5
        var taskMd5: String? = null
        // 下载文件存储路径
        var taskFilePath: String? = null
    }

    interface DownloadCallback {
        fun onResult(code: Int, msg: String?, taskInfo: DownloadTask?)
    }

    /**
     * Download transport; completion arrives through the given DownloadCallback with a code, a
     * message and a DownloadTask.
     */
    interface HttpDownloader {
        // 下载
        fun download(url: String?, callback: DownloadCallback)
    }
}
