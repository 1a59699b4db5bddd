package com.tencent.icreate_network.download

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Hands a download's progress, read on the network thread, to its [IDownloadListener] on the main
 * thread.
 */
class DownLoadHandler(private val listener: IDownloadListener) : Handler(Looper.getMainLooper()) {

    fun sendProgressMessage(progress: Float) {
        // The Float is boxed into msg.obj, and handleMessage casts it back.
        sendMessage(obtainMessage(MSG_PROGRESS, progress))
    }

    /**
     * Runs on the main thread; messages with any other what are ignored.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == MSG_PROGRESS) {
            listener.onProgress(msg.obj as Float)
        }
    }

    private companion object {
        const val MSG_PROGRESS = 1
    }
}
