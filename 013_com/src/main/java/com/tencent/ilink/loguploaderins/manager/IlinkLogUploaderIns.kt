/*
 * Sends start and stop calls to the native uploader for the handle it was built with. It also
 * keeps the callback that the JNI callback object looks up when an upload finishes.
 */
package com.tencent.ilink.loguploaderins.manager

import com.tencent.ilink.loguploaderins.IlinkLogUploaderInsJniInterface

class IlinkLogUploaderIns internal constructor(private val handle: Long) {
    interface Callback {
        fun onUploadLogCompleteEvent(errcode: Int)
    }

    // 上传日志回调
    var callback: Callback? = null

    /**
     * 创建日志上传句柄
     */
    fun createIlinkLogUploaderIns(): Long {
        // Returns a new native handle without storing it, so start and stop still use the
        // constructor's handle.
        return IlinkLogUploaderInsJniInterface.aa()
    }

    /**
     * 开始上传日志
     */
    fun startUploadLog(loginfo: ByteArray) {
        IlinkLogUploaderInsJniInterface.ac(handle, loginfo)
    }

    /**
     * 停止上传日志
     */
    fun stopUploadLog() {
        IlinkLogUploaderInsJniInterface.ad(handle)
    }
}
