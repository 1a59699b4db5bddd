/*
 * Singleton that forwards login user ID and platform queries to the listener stored by init; with
 * no listener, both return null.
 */
package com.tencent.codm_icreate

/**
 * 转发登录信息回调的单例
 */
object ICreatorCallback : IAICreateAppInterface {

    private var listener: IAICreateAppInterface? = null
    /**
     * 初始化监听器
     */
    internal fun init(callbackListener : IAICreateAppInterface?) {
        this.listener = callbackListener
    }

    // 需要开发者提供 登录用户ID
    override fun loginUserID(): String? {
        return listener?.loginUserID()
    }

    // 需要开发者提供 登录平台
    override fun loginUserType(): String? {
        return listener?.loginUserType()
    }

}
