/*
 * Keeps one shared, synchronized map from a request tag to its DownLoadHandler, so a response body
 * can find where to send progress for that tag.
 */
package com.tencent.icreate_network.download

import java.util.Collections

object DownloadListenerManager {

    /**
     * 存放[DownLoadHandler]
     */
    private val listeners = Collections.synchronizedMap(HashMap<Any, DownLoadHandler?>())

    /**
     * 移除下载监听
     */
    fun removeListener(tag: Any?) {
        if (tag == null) {
            return
        }
        if (listeners.containsKey(tag)) listeners.remove(tag)
    }

    /**
     * @return 是否添加成功，相同任务已监听的会添加失败
     */
    fun addListener(tag: Any, listener: DownLoadHandler? = null): Boolean {
        // A tag that is already present, even one mapped to a null handler, makes this return
        // false and keeps the old entry.
        return if (listeners.containsKey(tag)) false else {
            listeners[tag] = listener
            true
        }
    }

    fun getDownloadHandler(tag: Any?) = if (!listeners.isNullOrEmpty() && tag != null) {
        listeners[tag]
    } else null
}
