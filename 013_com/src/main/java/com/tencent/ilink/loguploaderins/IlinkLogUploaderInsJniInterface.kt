/*
 * Declares the native functions that the uploader classes call, each taking or returning a native
 * instance handle.
 */
package com.tencent.ilink.loguploaderins

object IlinkLogUploaderInsJniInterface {
    @JvmName("aa") external fun aa(): Long

    @JvmName("ab") external fun ab(handle: Long)

    @JvmName("ac") external fun ac(handle: Long, loginfo: ByteArray)

    @JvmName("ad") external fun ad(handle: Long)
}
