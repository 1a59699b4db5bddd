/*
 * Three authorization actions, each with a numeric index from 1 to 3.
 */
package com.tencent.icreate_unity_share

enum class AuthorizeRequest(val index: Int) {
    AuthorizeRequestQuery(1),  //查询授权状态
    AuthorizeRequestBind(2), //去绑定
    AuthorizeRequestUnbind(3)//去解绑
}
