/*
 * Works out, on a background thread, which directory a page's "<pageName>.apk" and its "assets"
 * folder are loaded from. It tries, in a fixed order, a local debug zip, the directory already in
 * use, the zip packed in the app assets, a bundle downloaded earlier, and finally a new download.
 * The chosen directory is held in currentWorkDir and published through notifyWorkDirChanged. The
 * preference keys "jalderel_next_path", "jalderel_previous_remote_path" and "jalderel_assets_md5"
 * carry the downloaded, obsolete and unpacked-assets state across launches. Downloads are
 * md5-checked, unzipped into remoteDir/<MD5> and reported as events, and every path ends in
 * doCallback, which posts the code and paths to the main thread.
 */
package com.tencent.tmes.tkuikly.repository

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.Toast
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.tmes.tkuikly.common.TMESConstants
import com.tencent.tmes.tkuikly.common.TMESKReportEvent
import com.tencent.tmes.tkuikly.common.TMESJalderelBundleUpdateEvent
import com.tencent.tmes.tkuikly.utils.KByteConvert
import com.tencent.tmes.tkuikly.utils.KFileUtils
import com.tencent.tmes.tkuikly.utils.KMainTools
import com.tencent.tmes.tkuikly.utils.KNotify
import com.tencent.tmes.tkuikly.utils.KSPUtils
import com.tencent.tmes.tkuikly.utils.KTLog
import com.tencent.tmes.tkuikly.utils.KThreadPoolManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

/**
 * All selection state lives in instance fields, so two fetchers do not see each other's
 * currentWorkDir, isRemoteChecked or isLocalUnzip; only the preference keys are shared between
 * them.
 */
class TMESKCodeFetcher(private val context: Context) : ICodeFetcher() {

    private var localDir: File
    private var remoteDir: File
    private var tmpDir: File
    private var debugDir: File
    private val localDebugFile: File
    private val assetsFileName: String
    /**
     * Stays null until a source is chosen, and is set back to null when a forced download or an
     * assets unzip fails; tryCurrentWordDir reuses it on later loads through this instance.
     */
    private var currentWorkDir: File? = null
    /**
     * Becomes true only after a download and unzip succeed; from then on checkRemoteUpdate answers
     * RESULT_CODE_DUPLICATE_UPDATE for this instance and downloads nothing.
     */
    private var isRemoteChecked: Boolean
    private var isLocalDebug: Boolean
    /**
     * Once the debug zip has been unpacked, later debug loads skip unpacking, so a replaced debug
     * zip is only picked up by a new instance.
     */
    private var isLocalUnzip: Boolean
    /**
     * Epoch milliseconds reported by reportBundleUpdate; they remain 0 until the matching stage
     * has run at least once.
     */
    private var unzipStartTime: Long = 0
    private var unzipEndTime: Long = 0
    private var downloadStartTime: Long = 0
    private var downloadEndTime: Long = 0
    /**
     * Any downloadTask.taskState other than this exact string counts as a failed download in
     * onDownloadCallBack.
     */
    val TASK_STATE_COMPLETED: String = "Completed"

    init {
        // debug, local and remote sit under internal files storage and tmp sits under cache;
        // localDir receives the unpacked assets zip, debugDir the unpacked debug zip, and
        // remoteDir holds one subdirectory per downloaded md5.
        debugDir = File(this.context.filesDir, "TMES/jalderel/debug/")
        localDir = File(this.context.filesDir, "TMES/jalderel/local/")
        remoteDir = File(this.context.filesDir, "TMES/jalderel/remote/")
        tmpDir = File(this.context.cacheDir, "TMES/jalderel/tmp/")
        // Placed in the app's external files directory, so the debug zip can be pushed onto the
        // device from outside the app.
        localDebugFile = File(this.context.getExternalFilesDir(null), "TMES/jalderel/debug/jalderel_dynamic.zip")
        assetsFileName = "TMES/jalderel/jalderel_dynamic.zip"

        isRemoteChecked = false
        isLocalUnzip = false
        isLocalDebug = false
        try {
            // 本地调试开关
            val isLocalDebugPrefs: SharedPreferences =
                this.context.getSharedPreferences("demo_live_file", Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)
            // If the preferences cannot be read, the exception is logged and isLocalDebug keeps
            // its false default.
            isLocalDebug = isLocalDebugPrefs.getBoolean("jalderel_local_debug", false)
        } catch (e: Exception) {
            KTLog.e("ResourceLoader", e.localizedMessage)
        }
    }

    /**
     * running is raised before the work is queued, so it is already true while the task waits for
     * a pool thread; loadDexCodeDir or a download completion clears it.
     */
    override fun loadJalderelCodeDir(mode: KuiklyRenderCoreExecuteMode, pageName: String, callback: OnCallback) {
        running = true
        val runnable = Runnable {
            if (mode == KuiklyRenderCoreExecuteMode.DEX) {
                loadDexCodeDir(pageName, callback)
            } else if (mode == KuiklyRenderCoreExecuteMode.JS) {
                loadJsCodeDir(pageName, callback)
            } else {
                loadJvmCodeDir(pageName, callback)
            }
        }
        KThreadPoolManager.getInstance().executeRunnable(runnable)
    }

    @Synchronized
    private fun loadDexCodeDir(pageName: String, callback: OnCallback) {
        // The config checks here only pick a log line; the decisions come further down.
        if (config != null && config!!.isValid) {
            if (config != null && config!!.isForce == JalderelBundleCfg.FORCE_UPGRADE) {
                KTLog.d(TAG, "start: 【force】request, pageName:$pageName")
            } else {
                KTLog.d(TAG, "start: 【silence】request, pageName:$pageName")
            }
        } else {
            KTLog.w(TAG, "start: 【?】request, config invalid! pageName:$pageName")
        }

        // 尝试本地调试
        if (tryLocalDebug(pageName, callback)) {
            // tryLocalDebug returns true whenever the debug switch is on, even after a failed
            // unzip has sent a null dir to doCallback, so debug mode never falls through to the
            // other sources.
            KTLog.w(TAG, "[Local Resource]local debug:$debugDir")
            running = false
            return
        }

        // 尝试用当前正在使用的
        if (tryCurrentWordDir(pageName, callback)) {
            // Only checks that currentWorkDir is a non-empty directory; it is not compared with
            // config.md5, so a newer config does not replace it within this instance.
            KTLog.w(TAG, "[Local Resource]use previous resource:$currentWorkDir")
            running = false
            return
        }

        // 当前没有使用的，看内置包是否有可用的
        if (tryAssets(pageName, callback)) {
            // Reached only when the assets md5 equals config.md5 ignoring case; the assets are
            // then unpacked or reused and no download starts.
            KTLog.w(TAG, "[Local Resource]use assets resource, config same to assets")
            running = false
            return
        }
        KTLog.d(TAG, "[Local Resource]no exist resource")

        // With a force config the page first gets a placeholder callback with code 1, which is not
        // reported, and then a second callback when the download finishes, so callback can fire
        // twice for one load.
        if (config != null && config!!.isForce == JalderelBundleCfg.FORCE_UPGRADE) {
            // 强制更新 配置文件
            if (tryCachedRemoteAndDeleteExpired(pageName, callback)) {
                // 尝试用之前下载的包,成功则直接进行页面的渲染
                KTLog.w(TAG, "[Remote Resource]same with configured:$currentWorkDir")
                running = false
                return
            }
            KTLog.w(TAG, "[Remote Resource] need download new res:$config")
            // 使用默认bundle占位
            doCallback(null, pageName, callback, 1)
            // 强制更新
            checkRemoteUpdate { resultCode: Int, saveDir: File? ->
                currentWorkDir = if ((resultCode != 0 || !isDirExists(saveDir))) null else saveDir
                // A non-zero resultCode or an empty saveDir leaves currentWorkDir null, and
                // doCallback passes resultCode on as the page's code instead of checking the apk.
                KTLog.d(TAG, "[Remote Resource]force download done, code=$resultCode, workDir:$currentWorkDir")
                notifyWorkDirChanged(currentWorkDir)
                doCallback(saveDir, pageName, callback, resultCode)
                running = false
            }
            // Returns with running still true; the download lambda above clears it once the forced
            // update ends.
            return
        }

        // 非强制更新：优先使用已有的bundle，后台静默更新
        if (tryCachedRemoteAndDeleteExpired(pageName, callback)) {
            // 尝试用之前下载的包，然后bundle后台更新
            KTLog.w(TAG, "[Remote Resource]use previous resource:$currentWorkDir")
            // Skips the silent download when the cached directory is already named by the
            // configured md5, for example remote/ABC with config.md5 "ABC"; a null config also
            // gives unequal values and triggers a check.
            if (currentWorkDir?.name != config?.md5) {
                checkRemoteUpdate { resultCode: Int, saveDir: File? ->
                    KTLog.d(
                        TAG,
                        "[Remote Resource]silence download done，code:" + resultCode + ", saveDir:" + saveDir?.absolutePath
                    )
                }
            }
        } else {
            KTLog.w(TAG, "[Remote Resource]no exist resource")
            // 使用apk bundle
            KTLog.w(TAG, "[Remote Resource]use assets resource")
            // The page opens on the assets bundle now; the silent download only logs its result,
            // and its directory is picked up on a later load through jalderel_next_path.
            forceAssets(pageName, callback)
            // silence下载
            checkRemoteUpdate { resultCode: Int, saveDir: File? ->
                KTLog.d(
                    TAG,
                    "[Remote Resource]silence download done，code:" + resultCode + ", saveDir:" + saveDir?.absolutePath
                )
            }
        }
        // Cleared even while a silent download may still be running in the background.
        running = false
    }

    private fun tryCurrentWordDir(pageName: String, callback: OnCallback): Boolean {
        // 是否就是当前在使用的目录，直接使用
        if (isDirExists(currentWorkDir)) {
            KTLog.d(TAG, "[Local Resource]tryCurrentWordDir, reuse currentWorkDir:$currentWorkDir")
            doCallback(currentWorkDir, pageName, callback, null)
            return true
        }
        return false
    }

    /**
     * Uses the path that checkRemoteUpdate stored as "jalderel_next_path". Under a valid force
     * config the directory's name must also equal config.md5; otherwise any non-empty cached
     * bundle is accepted. On use it becomes currentWorkDir and the bundle recorded as previous is
     * deleted.
     */
    private fun tryCachedRemoteAndDeleteExpired(pageName: String, callback: OnCallback): Boolean {
        val nextPath = KSPUtils.getString(context, "jalderel_next_path")
        // A blank stored path gives false without touching the file system; a stored path whose
        // directory is missing or empty also gives false.
        var remoteExist = !nextPath.isBlank() && isDirExists(File(nextPath))
        KTLog.d(
            TAG, "tryCachedRemoteAndDeleteExpired, is config valid: " +
                    config?.isValid
        )
        if (config != null && config!!.isValid && config!!.isForce == JalderelBundleCfg.FORCE_UPGRADE) {
            remoteExist = remoteExist && File(nextPath).name == config?.md5
            KTLog.d(
                TAG,
                "tryCachedRemoteAndDeleteExpired, force upgrade，remote cache exists:$remoteExist dir:$nextPath"
            )
        } else {
            KTLog.d(
                TAG,
                "tryCachedRemoteAndDeleteExpired, normal upgrade，remote cache exists:$remoteExist dir:$nextPath"
            )
        }
        // 用本地的
        if (remoteExist) {
            KTLog.d(TAG, "tryCachedRemoteAndDeleteExpired, use remote cache")
            currentWorkDir = File(nextPath)
            notifyWorkDirChanged(currentWorkDir)
            doCallback(currentWorkDir, pageName, callback, null)
            // 删除回退的bundle
            deleteExpiredBundleIfNeeded()
        }
        return remoteExist
    }

    /**
     * A blank assets md5 or a null config.md5 makes this return false, so the caller goes on to
     * the remote sources.
     */
    private fun tryAssets(pageName: String, callback: OnCallback): Boolean {
        // 是否本体的assets
        if (!TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.isNullOrBlank() &&
            TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.equals(config?.md5, true)
        ) {
            KTLog.d(TAG, "[Local Resource]tryAssets")
            forceAssets(pageName, callback)
            return true
        }
        return false
    }

    /**
     * unzipFromAssets calls its callback before it returns, so currentWorkDir is set when
     * forceAssets returns; on failure doCallback receives a null dir and the page gets code -1.
     */
    private fun forceAssets(pageName: String, callback: OnCallback) {
        KTLog.d(TAG, "forceAssets, unzipFromAssets")
        unzipFromAssets { result, _ ->
            currentWorkDir = if (result) localDir else null
            KTLog.w(TAG, "[Local Resource]force use assets resource")

            notifyWorkDirChanged(currentWorkDir)
            doCallback(currentWorkDir, pageName, callback, null)
        }
    }

    // 是否本地调试
    private fun tryLocalDebug(pageName: String, callback: OnCallback): Boolean {
        // On entering debug mode the three preference keys are cleared, so after debug mode is
        // switched off the next launch neither reuses a downloaded bundle nor trusts the earlier
        // assets unpack; debugDir is announced even when the unzip failed.
        if (isLocalDebug) {
            KTLog.d(TAG, "[Local Resource]tryLocalDebug, unzipFromLocalDebug ")
            unzipFromLocalDebug { result, _ ->
                KTLog.d(TAG, "[Local Resource]tryLocalDebug, use local debug")
                // SP存储的上一次沙箱目录重置
                KSPUtils.saveString(context, "jalderel_previous_remote_path", "")
                // SP存储下一次沙箱目录如果有值，则重置
                KSPUtils.saveString(context, "jalderel_next_path", "")
                // SP存储内置包的md5如果有值，则重置
                KSPUtils.saveString(context, "jalderel_assets_md5", "")
                // 通知工作目录变更
                notifyWorkDirChanged(debugDir)
                doCallback(if (result) debugDir else null, pageName, callback, null)
            }
            return true
        }
        return false
    }

    /**
     * Needs config.autoDeleteOld and a non-blank recorded path; the key is cleared after deleting,
     * so each recorded path is removed at most once.
     */
    private fun deleteExpiredBundleIfNeeded() {
        val previousPath = KSPUtils.getString(context, "jalderel_previous_remote_path")
        KTLog.d(TAG, "[deleteExpiredBundleIfNeeded], autoDeleteOld=" + config?.autoDeleteOld)
        if (config != null && config!!.autoDeleteOld &&
            !previousPath.isNullOrBlank()
        ) {
            KTLog.d(TAG, "[deleteExpiredBundleIfNeeded],del -> path: $previousPath")
            KFileUtils.deleteFile(previousPath)
            KSPUtils.saveString(context, "jalderel_previous_remote_path", "")
        }
    }

    /**
     * A non-null invalid config returns RESULT_CODE_CONFIG_INVALID; a null config passes this
     * check. A repeat call after a successful download returns RESULT_CODE_DUPLICATE_UPDATE.
     */
    private fun checkRemoteUpdate(callback: ((resultCode: Int, saveDir: File?) -> Unit)? = null) {
        if (config != null && !config!!.isValid) {
            KTLog.d(TAG, "[checkRemoteUpdate] config is invalid: " + config.toString())
            callback?.invoke(RESULT_CODE_CONFIG_INVALID, null)
            return
        }
        // 多线程中重复执行
        if (isRemoteChecked) {
            KTLog.d(TAG, "[checkRemoteUpdate] duplicate run, return")
            callback?.invoke(RESULT_CODE_DUPLICATE_UPDATE, null)
            return
        }
        // 如果目标目录已存在，先删除
        val newFile = File(remoteDir, if (config != null) config!!.md5.orEmpty() else "")
        // Removes a leftover directory for the same md5, so the unzip that follows starts with an
        // empty target instead of mixing with old files.
        if (isDirExists(newFile)) {
            KFileUtils.deleteFile(newFile.absolutePath)
        }
        if (config == null || config!!.isForce != JalderelBundleCfg.FORCE_UPGRADE) {
            // 常规更新
            KTLog.d(TAG, "[checkRemoteUpdate] silence download")
        }
        downloadAndDecompressJalderelBundle { resultCode: Int, saveDir: File? ->
            // 设置上次沙箱路径
            if (resultCode == RESULT_CODE_SUC && saveDir != null) {
                // Only a successful unzip that produced a directory sets the flag; failed attempts
                // can be retried within the same instance.
                isRemoteChecked = true

                // 记录当前使用的非内置包路径，下次openTV时删除旧包
                val previousVersion = if (config != null && config!!.isForce == JalderelBundleCfg.FORCE_UPGRADE) {
                    // 强制更新取SP,这样SP中的地址就是当前使用的目录地址
                    KSPUtils.getString(context, "jalderel_next_path", "")
                } else {
                    // 非强制更新取current,这样SP中的地址就是当前使用的目录
                    currentWorkDir?.absolutePath ?: ""
                }
                // Neither the unpacked assets directory nor the new bundle's own directory is recorded
                // as the previous path, so deleteExpiredBundleIfNeeded removes neither.
                if (localDir.absolutePath != previousVersion && saveDir.absolutePath != previousVersion) {
                    KTLog.d(
                        TAG, "[checkRemoteUpdate] set KV, KEY_PREVIOUS_REMOTE_PATH=" + previousVersion +
                                ", del this path at next openTV"
                    )
                    KSPUtils.saveString(context, "jalderel_previous_remote_path", previousVersion)
                }

                // 设置下一次沙箱路径
                KTLog.d(
                    TAG,
                    "[checkRemoteUpdate] download and unzip success, set KV:KEY_NEXT_PATH=" + saveDir
                )
                // Only the preference changes here; in silent mode currentWorkDir keeps pointing
                // at the bundle the page is already using.
                KSPUtils.saveString(context, "jalderel_next_path", saveDir.absolutePath)
            }
            callback?.invoke(resultCode, saveDir)
        }
    }

    /**
     * Downloads nothing when config.md5 equals the md5 recorded for the unpacked assets, ignoring
     * case, and returns RESULT_CODE_SAME_TO_ASSETS. Otherwise it reports the start, downloads
     * config.url, and handles the result in onDownloadCallBack.
     */
    private fun downloadAndDecompressJalderelBundle(callback: (resultCode: Int, saveDir: File?) -> Unit) {
        if (config != null && !config!!.isValid) {
            KTLog.d(TAG, "[Remote Resource][download]config is invalid，config=$config")
            callback(RESULT_CODE_CONFIG_INVALID, null)
            return
        }

        // 更新包的MD5和内置包的MD5相同则不更新
        val currentMd5: String? = KSPUtils.getString(context, "jalderel_assets_md5")
        // The recorded assets md5 is stored in upper case, which is why this comparison ignores
        // case.
        if (config?.md5 != null && config!!.md5!!.equals(currentMd5, ignoreCase = true)) {
            KTLog.d(TAG, "[Remote Resource][download]config.md5 same to assets, config=$config")
            callback(RESULT_CODE_SAME_TO_ASSETS, null)
            return
        }
        KTLog.d(TAG, "[Remote Resource][download]start download new res，config=$config")

        val md5 = config?.md5 ?: return
        reportUpdateStart()
        downloadStartTime = System.currentTimeMillis()
        httpDownloader?.download(config?.url, object : DownloadCallback {
            override fun onResult(code: Int, msg: String?, downloadTask: DownloadTask?) {
                // Moves the md5 check and unzip off the thread the downloader calls back on and
                // onto the pool.
                KThreadPoolManager.getInstance().executeRunnable {
                    onDownloadCallBack(code, msg, downloadTask, md5, callback)
                }
            }
        })
    }

    /**
     * Checks run in stages, each reported with its own result string and callback code: "1"
     * download failed, "2" md5 mismatch, "3" unzip failed, "0" success with the new directory.
     */
    private fun onDownloadCallBack(
        code: Int,
        msg: String?,
        downloadTask: DownloadTask?,
        md5: String?,
        callback: (resultCode: Int, saveDir: File?) -> Unit
    ) {
        KTLog.d(
            TAG, "[Remote Resource][download]end，code:" + code + ", msg:" + msg +
                    " downloadTask:" + downloadTask + " config=" + config
        )
        downloadEndTime = System.currentTimeMillis()
        // A non-zero code, a missing task or any state other than TASK_STATE_COMPLETED all count
        // as a download failure.
        if (code != 0 || downloadTask == null || downloadTask.taskState != TASK_STATE_COMPLETED) {
            KTLog.d(TAG, "[Remote Resource][download]download failed, code=$code, msg=$msg, $downloadTask")
            reportBundleUpdate("1", "$msg $downloadTask")
            // 下载失败
            callback(RESULT_CODE_DOWNLOAD_FAIL, null)
            return
        }
        KTLog.d(TAG, "[Remote Resource][download]download success")

        // The md5 the downloader reports must equal the expected md5 ignoring case; a null taskMd5
        // always fails.
        if (downloadTask.taskMd5 == null || !downloadTask.taskMd5.equals(md5, ignoreCase = true)) {
            KTLog.d(TAG, "[Remote Resource][download]md5 check failed, $downloadTask")
            try {
                // The zip is deleted only when a non-empty md5 was reported and the path is
                // non-blank; otherwise the file stays where it is.
                if (!TextUtils.isEmpty(downloadTask.taskMd5)) {
                    val path = downloadTask.taskFilePath
                    if (!path.isNullOrBlank()) {
                        val file = File(path)
                        file.delete()
                        KTLog.d(TAG, "[Remote Resource][download]md5 check failed, delete zip file")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                KTLog.e("ResourceLoader", e.message)
            }
            reportBundleUpdate("2", "md5Check failed: $downloadTask")
            // 校验失败
            callback(RESULT_CODE_CHECK_MD5_FAIL, null)
            return
        }
        unzipStartTime = System.currentTimeMillis()
        // The directory is named by the upper-cased expected md5, so a later run compares
        // currentWorkDir.name against config.md5, which JalderelBundleCfg upper-cases too.
        val newFile = File(remoteDir, md5!!.uppercase(Locale.ROOT))
        KTLog.d(TAG, "[Remote Resource][download]start unzip file")
        // Unzips straight from the downloader's file path; the downloaded zip is not deleted on
        // this path.
        val isSuccess = KByteConvert.decompressZip(File(downloadTask.taskFilePath), newFile)
        unzipEndTime = System.currentTimeMillis()
        if (isSuccess) {
            KTLog.d(
                TAG,
                "[Remote Resource][download]unzip success, unzip from " + downloadTask.taskFilePath + " to " + newFile.absolutePath
            )
            reportBundleUpdate("0", "update success")
            // 解压成功
            callback(RESULT_CODE_SUC, newFile)
        } else {
            KTLog.d(
                TAG, "[Remote Resource][download]unzip failed, unzip from " + downloadTask.taskFilePath +
                        " to " + newFile.absolutePath + " task=" + downloadTask
            )
            reportBundleUpdate("3", "unzip failed:" + KByteConvert.decompressZipErrorMsg + " " + downloadTask)
            // 解压失败
            callback(RESULT_CODE_UNZIP_FAIL, null)
        }
    }

    /**
     * Unzips synchronously and calls callback before returning. The unzip is skipped when the
     * recorded md5 matches the assets constant and localDir is non-empty; otherwise the asset is
     * copied to tmp, unpacked into localDir, and the upper-cased md5 is recorded only on success.
     */
    private fun unzipFromAssets(callback: (result: Boolean, msg: String) -> Unit) {

        // 本地包的MD5与KSP中记录的md5是否相同，相同则不需要重复解压
        val curMd5: String? = KSPUtils.getString(context, "jalderel_assets_md5")
        if (TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.equals(curMd5, true) && isDirExists(localDir)) {
            KTLog.d(TAG, "[Local Resource][unzipFromAssets]should not unzip file")
            callback(true, "")
            return
        }
        try {
            // The md5 comes from the constant and is not computed from the asset bytes.
            val assetsFileMd5 = TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.uppercase(Locale.ROOT)
            KTLog.d(TAG, "[Local Resource][unzipFromAssets]解压第1步：计算MD5=$assetsFileMd5")
            KTLog.d(TAG, "[Local Resource][unzipFromAssets]start unzip file")
            val jalderelBundleInputStream = context.assets.open(assetsFileName)
            unzipInputStream(jalderelBundleInputStream, localDir) { result, msg ->
                if (result) {
                    KTLog.d(TAG, "[Local Resource][unzipFromAssets]unzip finish, MD5：$assetsFileMd5")
                    // 本地包的MD5存KSP
                    KSPUtils.saveString(context, "jalderel_assets_md5", assetsFileMd5)
                } else {
                    KTLog.e(TAG, "[Local Resource][unzipFromAssets]unzip failed：$msg")
                }
                callback(result, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KTLog.e(TAG, e.localizedMessage)
            // A failure such as a missing asset file is turned into a false result with the
            // exception message.
            callback(false, e.message ?: "")
        }
    }

    /**
     * Like unzipFromAssets, this calls callback before returning. The toast is posted after the
     * attempt and switches to the "in use" message only when the unzip succeeded.
     */
    private fun unzipFromLocalDebug(callback: (result: Boolean, msg: String) -> Unit) {
        if (isLocalUnzip) {
            callback(true, "")
            return
        }
        try {
            var toastMsg = "警告：Kuikly本地调试，但是zip包不存在"
            if (localDebugFile.exists()) {
                unzipInputStream(FileInputStream(localDebugFile), debugDir) { result, _ ->
                    if (result) {
                        isLocalUnzip = true
                        toastMsg = "提示：正在使用Kuikly本地调试"
                        callback(true, "")
                    } else {
                        callback(false, "unzip failed")
                    }
                }
            } else {
                callback(false, "$this not found")
            }
            KMainTools.getInstance().post { Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show() }
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
            callback(false, e.message ?: "")
        }
    }

    /**
     * Copies the stream to a temporary file with a fixed name, unzips it into unzipDir, then
     * deletes the copy; the callers run under loadDexCodeDir's lock, so they never share this file
     * at once.
     */
    private fun unzipInputStream(
        zipFileInputStream: InputStream,
        unzipDir: File,
        callback: (result: Boolean, msg: String) -> Unit
    ) {
        val copyFile = File(tmpDir, "tmp.zip" + ".tmp")
        KFileUtils.createFile(copyFile.absolutePath)
        val isCopySuccess =
            KFileUtils.copyStream(zipFileInputStream, FileOutputStream(copyFile, false))
        // The temporary copy is deleted only after a successful copy; when the copy fails it stays
        // in tmpDir.
        if (isCopySuccess) {
            val success: Boolean = KByteConvert.decompressZip(copyFile, unzipDir)
            KFileUtils.deleteFile(copyFile.absolutePath)
            if (success) {
                callback(true, "success")
            } else {
                callback(false, "unzip failed")
            }
        } else {
            KTLog.d(TAG, "unzipAssetsJalderelBundle, 复制kuikly_dynamic.zip到SD卡时发生错误")
            callback(false, "copy zip failed")
        }
    }

    /*
     * defCode:
     * 为null时，由apk是否存在来判断状态码
     * 为1时，表示使用bundle占位，不上报
     *
     * */
    private fun doCallback(dir: File?, pageName: String, callback: OnCallback, defCode: Int?) {
        // Example: dir remote/ABC and page "home" checks remote/ABC/home.apk and gives assetsPath
        // remote/ABC/assets. With defCode null the code is 0 if the apk exists and -1 otherwise; a
        // null dir gives empty paths.
        var code = -1
        var apkPath = ""
        var assetsPath = ""
        var exists = false
        if (dir != null) {
            val apk = File(dir, "$pageName.apk")
            exists = apk.exists()
            apkPath = apk.absolutePath
            assetsPath = dir.absolutePath + "/assets"
        }
        if (defCode != null) {
            code = defCode
        } else if (exists) {
            code = 0
        }
        // Placeholder callbacks (defCode 1) and FAKE_PAGE are not reported, but their callback is
        // still posted.
        if (defCode != 1 && FAKE_PAGE != pageName) {
            reportOpenPage(pageName, code, dir)
        }
        // The result is always delivered on the main thread, whichever thread chose the directory.
        KMainTools.getInstance().post(Runnable { callback.onResult(code, apkPath, assetsPath) })
    }

    private fun isDirExists(dir: File?): Boolean {
        // False for null, for a missing path, for a path that is not a directory (listFiles
        // returns null), and for an empty directory.
        if (dir == null || !dir.exists() || dir.listFiles() == null || dir.listFiles().isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Unpacked assets in localDir count as the assets md5 constant, and any other directory counts
     * as its own name, which is the md5 of a downloaded bundle. With no work dir, the inherited
     * resource path is used, and a blank path falls back to the assets constant.
     */
    private fun getCurrentMd5(): String {
        var currentMd5: String
        if (currentWorkDir != null) {
            currentMd5 = if (currentWorkDir!!.absolutePath == localDir.absolutePath) {
                TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5
            } else {
                currentWorkDir!!.name
            }
        } else {
            val currentResourcePath = getCurrentResourcePath(context)
            currentMd5 = if (currentResourcePath.isNullOrBlank() || currentResourcePath == localDir.absolutePath) {
                TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5
            } else {
                File(currentResourcePath).name
            }
        }
        return currentMd5
    }

    private fun reportOpenPage(pageName: String, code: Int, dir: File?) {
        // The values listed in the comment on the right are exactly the ones this method assigns.
        var curChannel = "3" // 1 内置, 2 远程, 3 失败, 空 本地调试
        var errMsg = getErrMsgByCode(code)
        // Only a code equal to RESULT_CODE_SUC with a non-null dir counts as success; anything
        // else keeps channel "3" and the message from getErrMsgByCode.
        if (code == RESULT_CODE_SUC && dir != null) {
            val dirAbsPath = dir.absolutePath
            if (dirAbsPath == localDir.absolutePath) {
                curChannel = "1"
            } else if (dirAbsPath == debugDir.absolutePath) {
                curChannel = ""
            } else {
                curChannel = "2"
            }
            errMsg = "success"
        }
        val currentMd5 = getCurrentMd5()
        val params = arrayOf(pageName, curChannel, errMsg, currentMd5)
        KNotify.send(TMESKReportEvent("OpenJalderelPage", params))
    }

    /**
     * Timestamps come from the last attempt, so for a download or md5 failure the unzip fields
     * still hold an earlier attempt's values, or 0.
     */
    private fun reportBundleUpdate(updateResult: String, updateResultMsg: String) {
        val isForce =  if (config != null && config?.isForce == JalderelBundleCfg.FORCE_UPGRADE) "1" else "0"
        val md5ToUpdate =  config?.md5 ?: ""
        val currentMd5 = getCurrentMd5()
        val startTime = downloadStartTime.toString()
        val endTime = downloadEndTime.toString()
        val unZipStartTime = unzipStartTime.toString()
        val unZipEndTime = unzipEndTime.toString()
        val params = arrayOf(updateResult, updateResultMsg, md5ToUpdate, currentMd5,
            startTime, endTime, unZipStartTime, unZipEndTime, isForce)
        KNotify.send(TMESKReportEvent("JalderelUpdate", params))
    }

    /**
     * Sent before downloadStartTime is set, so it carries its own start time.
     */
    private fun reportUpdateStart() {
        val isForce =  if (config != null && config?.isForce == JalderelBundleCfg.FORCE_UPGRADE) "1" else "0"
        val md5ToUpdate =  config?.md5 ?: ""
        val currentMd5 = getCurrentMd5()
        val startTime = System.currentTimeMillis().toString()
        val params = arrayOf(md5ToUpdate, currentMd5, startTime, isForce)
        KNotify.send(TMESKReportEvent("JalderelStartUpdate", params))
    }


    /**
     * A null dir is stored as an empty string, so readers of "jalderel_latest_root_dir" see ""
     * when no bundle is available.
     */
    private fun notifyWorkDirChanged(dir: File?) {
        val path = dir?.absolutePath ?: ""

        KSPUtils.saveString(context, "jalderel_latest_root_dir", path)
        KNotify.send(TMESJalderelBundleUpdateEvent())
    }

    private fun loadJvmCodeDir(pageName: String, callback: OnCallback) {
        // 暂不支持jvm版本
    }

    private fun loadJsCodeDir(pageName: String, callback: OnCallback) {
        // 暂不支持js版本
    }

    /**
     * Only lowers running; queued or running loads and downloads still complete and may still
     * invoke callbacks.
     */
    override fun onDestroy() {
        running = false
    }

    companion object {
        const val TAG = "ResourceLoader"
        /**
         * Page name that still gets a callback from doCallback but is never reported through
         * reportOpenPage.
         */
        const val FAKE_PAGE = "#FAKE_PAGE"
    }
}
