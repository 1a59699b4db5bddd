package com.tencent.icreate_xhs

/** Outcome of a share to the notes app; onSuccess gets the app's session id. */
interface XhsClientListener {
    /**
     * sessionId may be null; it is passed on as the notes SDK gives it.
     */
    fun onSuccess(sessionId: String?)
    fun onFailed(errCode: Int, errMsg: String?)
    fun onCancel(msg: String?)
}
