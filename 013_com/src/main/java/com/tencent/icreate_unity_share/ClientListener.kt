/*
 * Callbacks for a share's outcome: success, cancellation or failure.
 */
package com.tencent.icreate_unity_share

interface ClientListener {
    fun onSuccess()
    fun onCancel(msg: String?)
    fun onFailed(errCode: Int, errMsg: String?)
}
