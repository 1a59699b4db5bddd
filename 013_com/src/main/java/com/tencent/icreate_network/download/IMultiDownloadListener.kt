package com.tencent.icreate_network.download

interface IMultiDownloadListener {
    /**
     * 下载进度回调
     */
    fun onProgress(progress: Float)

    /**
     * 下载结束
     * @param successCount 下载成功文件个数
     */
    fun onFinish(successCount: Int)

    /**
     * 取消下载
     */
    fun onCancel()
}
