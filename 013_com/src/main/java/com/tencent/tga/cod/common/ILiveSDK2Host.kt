/*
 * Defines the SDK-to-host call, which returns the host's string reply; the globals below hold each
 * direction's implementation.
 */
package com.tencent.tga.cod.common

/**
 * TVSDK向外部Host发送消息的接口
 */
interface ILiveSDK2Host {

    fun sendMessageToHost(cmd: String?, info: String?): String?

}

//TVSDK与Host的对接接口
var mLiveSDK2Host: ILiveSDK2Host? = null

//Host与TVSDK的对接接口
var mHostToLiveSDK: IHostToLiveSDK? = null
