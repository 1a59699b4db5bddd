/*
 * Callbacks for a TapTap share's outcome: success, cancellation or failure.
 */
package com.tencent.icreate_taptap

interface TapTapClientListener {
    fun onSuccess()
    fun onCancel(msg: String?)
    fun onFailed(errCode: Int, errMsg: String?)
}
