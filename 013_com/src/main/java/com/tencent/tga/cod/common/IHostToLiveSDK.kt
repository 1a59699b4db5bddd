/*
 * Lets the host push a command string and payload into the SDK, expecting no reply.
 */
package com.tencent.tga.cod.common

/**
 * Host向TVSDK发送消息的接口
 */
interface IHostToLiveSDK {

    fun sendCommandToLiveSDK(cmd: String?, info: String?)

}
