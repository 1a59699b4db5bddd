package com.tencent.codm_icreate

/**
 * SDK 对外方法
 */
interface IAICreateAppInterface {

    // 需要开发者提供 登录用户ID
    fun loginUserID():String?

    // 需要开发者提供 登录平台
    fun loginUserType():String?

}
