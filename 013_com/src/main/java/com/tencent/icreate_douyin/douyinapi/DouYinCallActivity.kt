package com.tencent.icreate_douyin.douyinapi

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.base.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.IApiEventHandler
import com.tencent.icreate_douyin.DouYinShare

/**
 * The entry the app returns to after a share or authorisation: passes its answer to the listener
 * [DouYinShare] holds, then closes.
 */
class DouYinCallActivity : Activity(), IApiEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A false result means the intent was not handled, so the activity closes now instead of
        // waiting for onResp.
        if (!DouYinOpenApiFactory.create(this).handleIntent(intent, this)) {
            finish()
        }
    }

    /**
     * Either listener may be unset; the answer is then dropped, but the activity still finishes.
     */
    override fun onResp(resp: BaseResp) {
        if (resp is Authorization.Response) {
            val listener = DouYinShare.getLoginListener()
            when {
                resp.isSuccess -> listener?.onSuccess(resp.authCode)
                resp.isCancel -> listener?.onCancel()
                else -> listener?.onFailed(resp.state, resp.errorCode, resp.errorMsg)
            }
        } else if (resp is Share.Response) {
            val listener = DouYinShare.getClientListener()
            when {
                resp.isSuccess -> listener?.onSuccess()
                resp.isCancel -> listener?.onCancel(resp.errorMsg)
                else -> listener?.onFailed(resp.errorCode, resp.errorMsg)
            }
        }
        // Finishes for every answer, including types neither branch reads.
        finish()
    }
}
