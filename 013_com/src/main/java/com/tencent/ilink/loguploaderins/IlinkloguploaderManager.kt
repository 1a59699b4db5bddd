/*
 * Runs the uploader lifecycle in a fixed order. Create obtains a native handle, wraps it and
 * registers it so native events can find it. The callback setter then targets the most recently
 * created manager. Delete releases the native handle and unregisters it. Calling the setter before
 * any create throws, because the lateinit property is still unset.
 */
package com.tencent.ilink.loguploaderins

import com.tencent.ilink.loguploaderins.manager.IlinkLogUploaderIns

object IlinkloguploaderManager {
    /**
     * Overwritten by each create and not cleared by delete.
     */
    lateinit var ilinkloguploaderInterfaceManager: IlinkloguploaderInterfaceManager
    //1、创建ilink端manager
    fun createIlinkloguploaderInterfaceManager(): IlinkloguploaderInterfaceManager {
        val handle = IlinkLogUploaderInsJniInterface.aa()
        ilinkloguploaderInterfaceManager = IlinkloguploaderInterfaceManager(handle)
        IlinkLogUploaderInsJniCallback.registerInstance(handle, ilinkloguploaderInterfaceManager)
        return ilinkloguploaderInterfaceManager
    }
    //2、设置上层回调
    fun setIlinkLogUploaderInsCallback(callback: IlinkLogUploaderIns.Callback?){
        ilinkloguploaderInterfaceManager.ilinkLogUploaderIns.callback = callback
    }
    //3、删除ilink端manager
    fun deleteIlinkloguploaderInterfaceManager(ilinkloguploaderInterfaceManager: IlinkloguploaderInterfaceManager){
        IlinkLogUploaderInsJniInterface.ab(ilinkloguploaderInterfaceManager.handle)
        IlinkLogUploaderInsJniCallback.unregisterInstance(ilinkloguploaderInterfaceManager.handle)
    }
}
