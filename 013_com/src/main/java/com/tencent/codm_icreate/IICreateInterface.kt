/*
 * Contract for the SDK entry points. It covers setup with an app ID and optional login callback,
 * toast, an enable check, and video share, authorize, publish and upload calls that each carry a
 * caller identifier.
 */
package com.tencent.codm_icreate

interface IICreateInterface {

    /**
     * 初始化SDK
     */
    fun setupSDK(appId: String?, callbackInterface: IAICreateAppInterface? = null)

    /**
     * 展示toast
     */
   fun showToast(title:String)

    /**
     * 判断是否可用
     */
    fun isEnable():Boolean

    /**
     * 分享
     */
    fun shareVideo(platform: String, shareVideoContent: String?, identifier: String)

    /**
     * 授权
     */
    fun authorizePlatform(request: Int, platform: String, paramsJsonString: String?, identifier: String)

    /**
     * 发布
     */
    fun publishVideo(sharePlatformAccount: String?, shareVideoContent: String?, identifier: String)

    /**
     * 上传文件
     */
    fun uploadFile(videoPath: String, identifier: String)

}
