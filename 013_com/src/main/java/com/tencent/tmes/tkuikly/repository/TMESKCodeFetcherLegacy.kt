/*
 * Resolves, for a page name, the directory holding that page's DEX bundle, then hands the page's
 * .apk path and assets directory back through OnCallback. loadJalderelCodeDir moves the work onto
 * a pool thread. There the synchronized DEX path tries, in turn, a local debug zip, the directory
 * already chosen in memory, the bundled assets zip, and a remote bundle recorded in shared
 * preferences by an earlier instance. The remote and forced-assets paths then run
 * checkRemoteUpdate. It downloads and unpacks a newer bundle into remoteDir and only records its
 * path for a later load. Shared preference keys carry the next path, the previous remote path and
 * the unpacked assets md5 across instances, and page opens and download attempts are reported
 * through KNotify.
 */
package com.tencent.tmes.tkuikly.repository

import android.content.Context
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
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class TMESKCodeFetcherLegacy(private val context: Context) : ICodeFetcher() {

    companion object {
        const val TAG = "TMESKCodeFetcherLegacy"
    }

    /**
     * Unpack targets: debugDir receives the local debug zip, localDir the bundled assets zip, and
     * remoteDir one subdirectory per downloaded bundle named by its md5. tmpDir holds the
     * temporary zip copy used while unpacking.
     */
    private var debugDir = File(context.filesDir, "TMES/jalderel/debug/")
    private var localDir = File(context.filesDir, "TMES/jalderel/local/")
    private var remoteDir = File(context.filesDir, "TMES/jalderel/remote/")
    private var tmpDir = File(context.cacheDir, "TMES/jalderel/tmp/")

    /**
     * The debug zip is read from app-specific external storage rather than from the assets, and
     * only when isLocalDebug is set.
     */
    private val localDebugFile = File(context.getExternalFilesDir(null), "TMES/jalderel/debug/jalderel_dynamic.zip")
    private val assetsFileName = "TMES/jalderel/jalderel_dynamic.zip"

    /**
     * Set only after a remote bundle is found on disk or downloaded successfully, so a failed
     * download is tried again on the next DEX load of this instance.
     */
    private var isRemoteChecked = false

    private var isLocalDebug = false

    /**
     * The directory chosen for this instance; once it holds files, tryMemoryCache reuses it for
     * every later page.
     */
    private var currentWorkDir: File? = null

    /**
     * Timestamps shared with reportBundleUpdate; a step that never ran in this instance is
     * reported as 0.
     */
    private var downloadStartTime = 0L
    private var downloadEndTime = 0L
    private var unzipStartTime = 0L
    private var unzipEndTime = 0L

    /**
     * Per-instance flag that makes unzipFromLocalDebug unpack the debug zip at most once
     * successfully.
     */
    private var isLocalUnzip = false

    /**
     * Debug mode is fixed at construction; if the preferences cannot be read, the flag stays false
     * and the normal bundle chain is used.
     */
    init {
        try {
            val kPreference = context.getSharedPreferences("demo_live_file", Context.MODE_MULTI_PROCESS)
            isLocalDebug = kPreference.getBoolean("jalderel_local_debug", false)
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
        }
    }

    /**
     * Returns at once and the loader runs on a KThreadPoolManager thread, so the callback never
     * arrives before this call returns.
     */
    override fun loadJalderelCodeDir(mode: KuiklyRenderCoreExecuteMode, pageName: String, callback: OnCallback) {
        KThreadPoolManager.getInstance().executeRunnable {
            when (mode) {
                KuiklyRenderCoreExecuteMode.DEX -> {
                    loadDexCodeDir(pageName, callback)
                }
                KuiklyRenderCoreExecuteMode.JS -> {
                    loadJsCodeDir(pageName, callback)
                }
                else -> {
                    loadJvmCodeDir(pageName, callback)
                }
            }
        }
    }

    /**
     * Synchronized so concurrent page loads cannot share the fixed temp zip or race on
     * currentWorkDir. The early returns for debug, memory cache and matching assets skip
     * checkRemoteUpdate entirely.
     */
    @Synchronized
    private fun loadDexCodeDir(pageName: String, callback: OnCallback) {

        KTLog.d(TAG, "fetchDexContextCode, start:  pageName:$pageName")

        if (tryLocalDebug(pageName, callback)) return

        if (tryMemoryCache(pageName, callback)) return

        if (tryAssets(pageName, callback)) return

        // Example: with no saved next path, or with a saved directory that is now empty, the
        // bundled assets are unpacked even though the config md5 names a different bundle.
        if (!tryRemoteAndDeleteExpired(pageName, callback)) {
            forceAssets(pageName, callback)
        }

        checkRemoteUpdate { code, dir ->
            KTLog.d(TAG, "fetchDexContextCode, 检查远程更新done， code:$code, dir:${dir?.absolutePath}")
        }
    }

    private fun tryMemoryCache(pageName: String, callback: OnCallback): Boolean {
        if (isDirExists(currentWorkDir)) {
            KTLog.d(TAG, "fetchDexContextCode, currentWorkDir已初始化，currentWorkDir：$currentWorkDir")
            doCallback(currentWorkDir!!, pageName, callback)
            return true
        }
        return false
    }

    /**
     * Uses the path that checkRemoteUpdate saved in an earlier instance. The page callback is
     * issued before expired bundles are removed, and what gets deleted is the previous remote
     * path, not nextPath.
     */
    private fun tryRemoteAndDeleteExpired(pageName: String, callback: OnCallback): Boolean {
        val nextPath = KSPUtils.getString(context, "jalderel_next_path")
        KTLog.d(TAG, "fetchDexContextCode, NEXT_PATH from sp:$nextPath")
        if (nextPath.isNotBlank() && isDirExists(File(nextPath))) {
            KTLog.d(TAG, "fetchDexContextCode, currentWorkDir:$nextPath")
            currentWorkDir = File(nextPath)
            notifyWorkDirChanged(currentWorkDir)
            doCallback(currentWorkDir!!, pageName, callback)

            deleteExpiredBundleIfNeeded()
            return true
        }
        return false
    }

    /**
     * Compared without regard to case; with no config, equals(null) is false and the chain moves
     * on.
     */
    private fun tryAssets(pageName: String, callback: OnCallback): Boolean {
        if (TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.equals(config?.md5, ignoreCase = true)) {
            KTLog.d(TAG, "fetchDexContextCode, 无remote，使用Assets资源")
            forceAssets(pageName, callback)
            return true
        }
        return false
    }

    /**
     * On unzip failure currentWorkDir becomes null, so doCallback reports -1 with empty paths and
     * the next load runs the whole chain again.
     */
    private fun forceAssets(pageName: String, callback: OnCallback) {
        KTLog.d(TAG, "fetchDexContextCode, 使用Assets资源")
        unzipFromAssets { success, msg ->
            currentWorkDir = if (success) localDir else null
            KTLog.d(TAG, "fetchDexContextCode, currentWorkDir:" + currentWorkDir.toString())
            notifyWorkDirChanged(currentWorkDir)
            doCallback(currentWorkDir, pageName, callback)
        }
    }

    /**
     * Debug mode clears the saved next, previous-remote and assets-md5 keys, so leaving debug mode
     * forces the assets to be unpacked again and no stale remote path is reused. debugDir is
     * announced even when unpacking failed, and currentWorkDir is left unchanged.
     */
    private fun tryLocalDebug(pageName: String, callback: OnCallback): Boolean {
        if (isLocalDebug) {
            KTLog.d(TAG, "fetchDexContextCode, unzipFromLocalDebug ")
            unzipFromLocalDebug { success, msg ->
                KSPUtils.saveString(context, "jalderel_previous_remote_path", "")
                KSPUtils.saveString(context, "jalderel_next_path", "")
                KSPUtils.saveString(context, "jalderel_assets_md5", "")
                notifyWorkDirChanged(debugDir)
                doCallback(if (success) debugDir else null, pageName, callback)
            }
            return true
        }
        return false
    }

    /**
     * Removes the bundle that was active before the last successful download, only when the config
     * asks for it. With autoDeleteOld false, the saved path is kept for a later call.
     */
    private fun deleteExpiredBundleIfNeeded() {
        val restartPath = KSPUtils.getString(context, "jalderel_previous_remote_path")
        KTLog.d(TAG, "deleteOutOfDateBundle, path: $restartPath autoDeleteOld=${config?.autoDeleteOld}")
        if (config?.autoDeleteOld == true) {
            KFileUtils.deleteFile(restartPath ?: "")
            KSPUtils.saveString(context, "jalderel_previous_remote_path", "")
        }
    }

    /**
     * A null config passes the first test because null == false is false; a null md5 then makes
     * dir remoteDir itself.
     */
    private fun checkRemoteUpdate(callback: ((Int, File?) -> Unit)? = null) {

        if (config?.isValid == false) {
            KTLog.d(TAG, "checkRemoteUpdate 配置为空，直接跳过。config: $config")
            callback?.invoke(RESULT_CODE_CONFIG_INVALID, null)
            return
        }
        if (isRemoteChecked) {
            KTLog.d(TAG, "checkRemoteUpdate 非首次执行，直接跳过。")
            callback?.invoke(RESULT_CODE_DUPLICATE_UPDATE, null)
            return
        }

        val dir = File(remoteDir, config?.md5 ?: "")
        if (isDirExists(dir)) {
            isRemoteChecked = true
            KTLog.d(TAG, "checkRemoteUpdate 目录已存在 dir:$dir")
            callback?.invoke(RESULT_CODE_SUC, dir)
            return
        }

        KTLog.d(TAG, "checkRemoteUpdate 目录不存在，即将开始静默下载")
        // The callback only learns that a download is starting; the download outcome is never
        // passed to it.
        callback?.invoke(RESULT_CODE_NOT_FOUND, dir)
        // A successful download only sets jalderel_next_path; the running page keeps its current
        // directory, and the new bundle is picked up by tryRemoteAndDeleteExpired on a later load
        // in a fresh instance.
        downloadAndDecompressJalderelBundle { code, dir ->
            if (code == RESULT_CODE_SUC && dir != null) {
                KTLog.d(TAG, "checkRemoteUpdate 下载解压完成，下次进入电视台生效, dir:${dir}")
                isRemoteChecked = true
                KSPUtils.saveString(context, "jalderel_next_path", dir.absolutePath)
                // The assets directory is never recorded as previous, so
                // deleteExpiredBundleIfNeeded cannot remove localDir; with no current directory,
                // an empty path is stored.
                if ((localDir.absolutePath != currentWorkDir?.absolutePath)) {
                    KSPUtils.saveString(context, "jalderel_previous_remote_path", currentWorkDir?.absolutePath ?: "")
                }
            }
        }
    }


    /**
     * The skips for a blank url or for a config matching the unpacked assets return without any
     * report. If httpDownloader is null, nothing is called and callback never runs.
     */
    private fun downloadAndDecompressJalderelBundle(callback: (Int, File?) -> Unit) {
        if (config?.url.isNullOrBlank()) {
            KTLog.d(TAG, "download 跳过,url为空，config=${config}")
            callback.invoke(RESULT_CODE_CONFIG_INVALID, null)
            return
        }

        val localMd5 = KSPUtils.getString(context, "jalderel_assets_md5")
        if (config?.md5?.equals(localMd5, ignoreCase = true) == true) {
            KTLog.d(TAG, "download 跳过，远程配置与assets一致， config=${config}")
            callback.invoke(RESULT_CODE_SAME_TO_ASSETS, null)
            return
        }

        KTLog.d(TAG, "download 开始下载，config=${config}")

        reportUpdateStart()

        downloadStartTime = System.currentTimeMillis()
        httpDownloader?.download(config?.url, object : DownloadCallback {
            override fun onResult(code: Int, msg: String?, taskInfo: DownloadTask?) {
                downloadEndTime = System.currentTimeMillis()
                // A download counts only if code is 0 and the file's md5 matches the config,
                // ignoring case. Reported status values: 0 success, 1 download error, 2 md5
                // mismatch, 3 unzip failure.
                val md5Check = taskInfo?.taskMd5.equals(config?.md5, ignoreCase = true)
                if (code == 0 && md5Check) {
                    unzipStartTime = System.currentTimeMillis()
                    // Unpacks into remoteDir/<md5 in upper case>; the absolute path of this
                    // directory is what checkRemoteUpdate stores as the next path.
                    val unzipDir = File(remoteDir, config?.md5?.uppercase(Locale.ROOT) ?: "")
                    val ret = KByteConvert.decompressZip(File(taskInfo?.taskFilePath ?: ""), unzipDir)
                    unzipEndTime = System.currentTimeMillis()
                    if (ret) {
                        KTLog.d(TAG, "下载并解压成功：unzip from ${taskInfo?.taskFilePath} to ${unzipDir.absolutePath}")
                        callback.invoke(RESULT_CODE_SUC, unzipDir)
                        reportBundleUpdate("0", "update success")
                    } else {
                        KTLog.d(TAG, "下载成功，解压失败：unzip from ${taskInfo?.taskFilePath} to ${unzipDir.absolutePath}")
                        callback.invoke(-1, null)
                        reportBundleUpdate(
                            "3",
                            "unzip failed:${KByteConvert.decompressZipErrorMsg}",
                        )
                    }
                } else {
                    KTLog.d(TAG, "下载失败：code=$code, msg=$msg, md5check:$md5Check task=$taskInfo")
                    callback.invoke(-1, null)
                    if (code == 0 && !md5Check) {
                        reportBundleUpdate("2", "md5Check failed")
                    } else {
                        reportBundleUpdate("1", msg ?: "download failed")
                    }
                }
            }
        })
    }

    /**
     * Skips unpacking only when the saved md5 matches the bundled one and localDir still has
     * files. Deleting localDir or clearing the key forces a fresh unzip.
     */
    private fun unzipFromAssets(callback: (Boolean, String) -> Unit) {
        val localMd5 = KSPUtils.getString(context, "jalderel_assets_md5")
        if (TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.equals(localMd5, ignoreCase = true) && isDirExists(localDir)) {
            KTLog.d(TAG, "unzipFromAssets, assets资源与localDir一致，无需重复解压")
            callback.invoke(true, "")
            return
        }

        try {
            // The stored value is always upper case, while later comparisons ignore case anyway.
            val assetsMd5 = TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5.uppercase(Locale.ROOT)
            KTLog.d(TAG, "unzipFromAssets, 解压第1步：计算MD5=$assetsMd5")
            val inputStream = context.assets.open(assetsFileName)
            unzipInputStream(inputStream, localDir) { success, msg ->
                if (success) {
                    KTLog.d(TAG, "unzipFromAssets, 解压第2步：解压成功，保存MD5：$assetsMd5")
                    KSPUtils.saveString(context, "jalderel_assets_md5", assetsMd5)
                }
                callback.invoke(success, msg)
            }
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
            callback.invoke(false, e.message ?: "")
        }
    }

    /**
     * The unzip callback runs synchronously inside unzipInputStream, so toastMsg is already
     * updated when the toast is posted to the main thread. After one success, later calls return
     * true without looking at the zip again.
     */
    private fun unzipFromLocalDebug(callback: (Boolean, String) -> Unit) {
        if (isLocalUnzip) {
            callback(true, "")
            return
        }
        try {
            var toastMsg = "警告：Kuikly本地调试，但是zip包不存在"
            if (localDebugFile.exists()) {
                val inputStream = FileInputStream(localDebugFile)
                unzipInputStream(inputStream, debugDir) { success, msg ->
                    if (success) {
                        isLocalUnzip = true
                        toastMsg = "提示：正在使用Kuikly本地调试"
                        callback.invoke(true, "")
                    } else {
                        callback.invoke(false, "unzip failed")
                    }
                }
            } else {
                callback.invoke(false, "$this not found")
            }
            KMainTools.getInstance().post {
               Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
            callback.invoke(false, e.message ?: "")
        }
    }

    /**
     * Copies the stream into a single fixed temp file, unpacks it into unzipDir, then deletes the
     * copy. The callback runs before this returns, and an IOException from opening the output
     * stream propagates to the caller's catch.
     */
    @Throws(IOException::class)
    private fun unzipInputStream(zipFileInputStream: InputStream, unzipDir: File, callback: (Boolean, String) -> Unit) {
        val tmp = File(tmpDir, "tmp.zip" + ".tmp")
        KFileUtils.createFile(tmp.absolutePath)

        val ret = KFileUtils.copyStream(zipFileInputStream, FileOutputStream(tmp, false))
        if (ret) {
            val isUnzipSuccess = KByteConvert.decompressZip(tmp, unzipDir)

            KFileUtils.deleteFile(tmp.absolutePath)

            if (isUnzipSuccess) {
                callback(true, "success")
            } else {
                callback(false, "unzip failed")
            }
        } else {
            KTLog.d(TAG, "unzipAssetsJalderelBundle, 复制kuikly_dynamic.zip到SD卡时发生错误")
            callback(false, "copy zip failed")
        }
    }

    /**
     * errorCode is 0 only if dir holds <pageName>.apk. For example, dir remote/ABC and page home
     * give remote/ABC/home.apk and remote/ABC/assets. A null dir gives -1 and empty strings. The
     * report is sent on the calling thread and the callback is posted to the main thread.
     */
    private fun doCallback(dir: File?, pageName: String, callback: OnCallback) {
        var errorCode = -1
        var apkPath = ""
        var assetsDir = ""
        if (dir != null) {
            val apkFile = File(dir, "${pageName}.apk")
            errorCode = if (apkFile.exists()) 0 else -1
            apkPath = apkFile.absolutePath
            assetsDir = "${dir.absolutePath}/assets"
        }

        reportOpenPage(pageName, errorCode, dir)

        KMainTools.getInstance().post {
            callback.onResult(errorCode, apkPath, assetsDir)
        }
    }

    private fun loadJsCodeDir(pageName: String, callback: OnCallback) {
    }

    private fun loadJvmCodeDir(pageName: String, callback: OnCallback) {
    }

    /**
     * True only for an existing directory with at least one entry; for a plain file, listFiles
     * returns null, so the result is false.
     */
    private fun isDirExists(dir: File?): Boolean {
        return dir?.exists() == true && !dir.listFiles().isNullOrEmpty()
    }

    /**
     * Remote directories are named by md5, so the directory name serves as the md5, while localDir
     * maps to the bundled md5. With no current directory, it falls back to the name of the stored
     * resource path, then to the bundled md5.
     */
    private fun getCurrentMd5(): String {
        val currentMD5 = if (currentWorkDir != null) {
            if (currentWorkDir!!.absolutePath == localDir.absolutePath) TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5 else currentWorkDir!!.name
        } else {
            val currentPath = ICodeFetcher.getCurrentResourcePath(context)
            if (currentPath.isNullOrBlank()) TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5 else File(currentPath).name
        }
        return currentMD5
    }

    /**
     * Page source values: 1 for localDir, empty for debugDir, 2 for any other directory, 3 on
     * failure.
     */
    private fun reportOpenPage(pageName: String, errorCode: Int, dir: File?) {
        val errorMsg = ICodeFetcher.getErrMsgByCode(errorCode)
        val pageSource = if (errorCode == RESULT_CODE_SUC) {
            if (dir?.absolutePath == localDir.absolutePath) "1" else if (dir?.absolutePath == debugDir.absolutePath) "" else "2"
        } else {
            "3"
        }
        KNotify.send(
            TMESKReportEvent(
                "OpenJalderelPage",
                pageName,
                pageSource,
                if (errorCode == RESULT_CODE_SUC) "success" else errorMsg,
                getCurrentMd5(),
            ),
        )
    }

    private fun reportBundleUpdate(resultStatus: String, reason: String) {
        KNotify.send(
            TMESKReportEvent(
                "JalderelUpdate",
                resultStatus,
                reason,
                config?.md5 ?: "",
                getCurrentMd5(),
                downloadStartTime.toString(),
                downloadEndTime.toString(),
                unzipStartTime.toString(),
                unzipEndTime.toString(),
                "0",
            ),
        )
    }

    private fun reportUpdateStart() {
        KNotify.send(
            TMESKReportEvent(
                "JalderelStartUpdate",
                config?.md5 ?: "",
                getCurrentMd5(),
                System.currentTimeMillis().toString(),
                "0",
            ),
        )
    }

    /**
     * A null dir is stored as an empty string before the update event is sent.
     */
    private fun notifyWorkDirChanged(dir: File?) {
        val last = dir?.absolutePath ?: ""
        KSPUtils.saveString(context, "jalderel_latest_root_dir", last)
        KNotify.send(TMESJalderelBundleUpdateEvent())
    }

    override fun onDestroy() {

    }
}
