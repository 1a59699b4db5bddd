package com.tencent.icreate_unity_share.utils

import java.io.File

/**
 * deleteRecursively goes on past entries it cannot delete and returns false if anything remains.
 */
object DirectoryUtil {
    /** Deletes the directory with everything in it. */
    fun deleteDirectory(dir: File): Boolean = dir.deleteRecursively()
}
