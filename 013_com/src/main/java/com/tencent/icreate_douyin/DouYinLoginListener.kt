/*
 * Callbacks for a Douyin authorization: the granted code, failure details, or cancel.
 */
package com.tencent.icreate_douyin

interface DouYinLoginListener {
    fun onSuccess(code: String)

    fun onFailed(state: String?, errCode: Int, errMsg: String?)

    fun onCancel()
}
