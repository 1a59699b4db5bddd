/*
 * Copies a file into an "iCreateShare" folder under the app cache and returns a FileProvider
 * content URI string for the copy, with read access granted to two fixed packages. copyFile takes
 * the extension, writes a uniquely named temp copy, then passes it to shareWithProvider. The
 * provider authority is the package name plus providerFileName, which setProviderFileName can
 * change; FileProvider throws if no provider is declared for that authority.
 */
package com.tencent.icreate_douyin.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal object FileUtils {
    private const val TAG = "DouYin"
    private var providerFileName = "tmsdk_wifi_file_provider"

    fun copyFile(context: Context, path: String): String {
        val extension = File(path).name.split(".")
        // split never returns an empty list, so this branch is not reached; a file name without a
        // dot yields the whole name as the "extension".
        if (extension.isEmpty()) {
            Logger.e(TAG, "读取拓展名错误")
            return ""
        }
        // The text after the last dot, e.g. clip.v1.mp4 gives mp4; a name ending in a dot gives an
        // empty string and returns "".
        val mFileExtension: String = extension.last().trim() // 设置视频文件拓展名
        if (mFileExtension.isEmpty()) {
            Logger.e(TAG, "无效的拓展名" + mFileExtension)
            return ""
        }
        val tempFolder = File(context.cacheDir.absolutePath, File.separator + "iCreateShare")
        if (!tempFolder.exists()) {
            tempFolder.mkdir()
        }
        // createTempFile puts a random part between prefix and suffix, so sharing the same path
        // twice never overwrites an earlier copy.
        val tempFile: File = File.createTempFile("share_demo_", ".$mFileExtension", tempFolder)
        tempFile.deleteOnExit()
        FileInputStream(File(path)).use { fi -> fi.copyTo(FileOutputStream(tempFile)) }
        return shareWithProvider(context, tempFile)
    }

    private fun shareWithProvider(context: Context?, file: File): String {
        return context?.let { ctx ->
            FileProvider.getUriForFile(
                ctx,
                ctx.packageName + "." + providerFileName,
                file
            ).also {
                ctx.grantUriPermission("com.ss.android.ugc.aweme", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                ctx.grantUriPermission("com.ss.android.ugc.aweme.lite", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.toString()
        } ?: ""
    }

    fun setProviderFileName(name: String) {
        this.providerFileName = name
    }
}
