/*
 * Maps native handles to their managers so that native upload-complete events reach the right
 * Kotlin callback. A handle must be registered before its events arrive and removed when it is
 * released.
 */
package com.tencent.ilink.loguploaderins

import com.tencent.ilink.loguploaderins.manager.IlinkLogUploaderIns

object IlinkLogUploaderInsJniCallback {
    // 存储 instance 的 Map Ilinkloguploader
    @JvmStatic
    var instances = HashMap<Long, IlinkloguploaderInterfaceManager>()
    // 移除 instance
    @JvmStatic
    fun unregisterInstance(handle: Long) {
        instances.remove(handle)
    }
    // 添加 instance
    @JvmStatic
    fun registerInstance(handle: Long, instance: IlinkloguploaderInterfaceManager) {
        // Each handle may be registered only once; registering it again throws instead of
        // replacing the earlier manager.
        if (instances.containsKey(handle)) {
            throw AssertionError("Assertion failed")
        }
        instances[handle] = instance
    }
    // 上层 callback
    @JvmStatic
    fun onUploadLogCompleteEvent(handle: Long, errcode: Int) {
        // An unregistered handle or an unset callback makes the event a silent no-op.
        val callback: IlinkLogUploaderIns.Callback? = instances[handle]?.ilinkLogUploaderIns?.callback
        callback?.onUploadLogCompleteEvent(errcode)
    }
}
