/*
 * Binds one native handle to the single uploader object that uses it and holds its callback.
 */
package com.tencent.ilink.loguploaderins

import com.tencent.ilink.loguploaderins.manager.IlinkLogUploaderIns

class IlinkloguploaderInterfaceManager internal constructor(val handle: Long) {
    val ilinkLogUploaderIns: IlinkLogUploaderIns = IlinkLogUploaderIns(handle)
}
