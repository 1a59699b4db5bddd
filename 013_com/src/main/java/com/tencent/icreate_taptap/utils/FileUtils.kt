/*
 * Copies a local file into the app cache and returns it as a FileProvider content URI that the
 * com.taptap package can read. The authority is the app package name, a dot, and providerFileName,
 * so that name must be set before copyFile runs.
 */
package com.tencent.icreate_taptap.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {
    private const val TAG = "TapTap"

    //FileProvider 中 authorities 注册的后缀名
    private var providerFileName = "tmsdk_wifi_file_provider"

    fun copyFile(context: Context, path: String): Uri? {
        val list = File(path).name.split(".")
        if (list.isEmpty()) {
            Logger.e(TAG, "读取拓展名错误")
            return null
        }
        // The text after the last dot is the extension; a file name without a dot uses the whole name.
        val ext = list.last().trim()
        // A name ending in a dot, such as clip., gives an empty extension and no copy.
        if (ext.isEmpty()) {
            Logger.e(TAG, "无效的拓展名$ext")
            return null
        }
        val dirs = context.cacheDir.absolutePath
        val targetDir = File(dirs, File.separator + "iCreateShare")
        if (!targetDir.exists()) {
            targetDir.mkdir()
        }
        // The copy keeps the extension under a random name such as share_demo_123.png in
        // cacheDir/iCreateShare, and is marked for deletion when the VM exits.
        val fileToShare = File.createTempFile("share_demo_", ".$ext", targetDir)
        fileToShare.deleteOnExit()
        FileInputStream(File(path)).use { ins ->
            FileOutputStream(fileToShare).use { out ->
                ins.copyTo(out)
            }
        }
        return shareWithProvider(context, fileToShare)
    }

    private fun shareWithProvider(context: Context?, file: File): Uri? {
        if (context == null) return null
        // getUriForFile throws IllegalArgumentException if no provider with this authority covers
        // the cache path.
        val uri = FileProvider.getUriForFile(context, context.packageName+"."+providerFileName, file)
        context.grantUriPermission(
            "com.taptap",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri
    }

    fun setProviderFileName(name: String) {
        providerFileName = name
    }



}
