/*
 * Callbacks that report the outcome of a Douyin share: success, cancel or failure.
 */
package com.tencent.icreate_douyin

interface DouYinClientListener {
    fun onSuccess()

    fun onCancel(msg: String?)

    fun onFailed(errCode: Int, errMsg: String?)
}
