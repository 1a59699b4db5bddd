/*
 * Download callbacks with empty default bodies, so an implementer overrides only the events it
 * needs to handle.
 */
package com.tencent.icreate_network.download

interface IDownloadListener {
    /**
     * 下载进度回调
     */
    fun onProgress(progress: Float) {}

    /**
     * 下载结束，成功
     */
    fun onSuccess(status: Boolean, fileLength: Long?, fileName: String?) {}

    /**
     * 下载失败
     */
    fun onFailure(responseBody: String?, throwable: Throwable?) {}

    /**
     * 下载结束
     */
    fun onFinish() {}
}
