/*
 * Callback for a login attempt, given an authorization code on success.
 */
package com.tencent.icreate_kuaishou

interface KSLoginListener {
    public fun onSuccess(code: String)
    public fun onFailed(state: String?, errCode: Int, errMsg: String?)
    public fun onCancel()
}
