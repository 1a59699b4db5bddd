/*
 * Keeps one process-wide Bilibili auth listener; each setCodeUpdateListener call replaces the
 * previous one, and getAuthListener returns null until one is set.
 */
package com.tencent.icreate_bilibili

object BilibiliToken {

    private var authListener: BilibiliCodeUpdateListener? = null
    interface BilibiliCodeUpdateListener {

        fun onCodeUpdate(authCode: String)
        fun onFailed(code: Int, msg: String)
    }

    fun setCodeUpdateListener(authListener: BilibiliCodeUpdateListener) {
        this.authListener = authListener
    }

    fun getAuthListener(): BilibiliCodeUpdateListener? {
        return authListener
    }
}
