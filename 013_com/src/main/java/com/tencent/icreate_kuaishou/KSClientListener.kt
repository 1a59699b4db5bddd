/*
 * Callback for the outcome of a video share request.
 */
package com.tencent.icreate_kuaishou

interface KSClientListener {
    public fun onSuccess()
    public fun onFailed(errCode: Int, errMsg: String?)
    public fun onCancel(msg: String?)
}
