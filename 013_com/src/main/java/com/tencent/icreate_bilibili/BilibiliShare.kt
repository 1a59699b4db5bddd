/*
 * Opens BiliBiliAuthActivity and stores the caller's listener in BilibiliToken, where
 * getAuthListener can return it.
 */
package com.tencent.icreate_bilibili

import android.app.Activity
import android.content.Intent

object BilibiliShare {

    fun authBilibili(
        activity: Activity,
        listener: BilibiliToken.BilibiliCodeUpdateListener
    ) {
        //跳转登录
        val intent = Intent(activity, BiliBiliAuthActivity::class.java)
        activity.startActivity(intent)
        BilibiliToken.setCodeUpdateListener(listener)
    }
}
