/*
 * Holds shared constants and process-wide state for the live SDK: package names that tell which
 * host app is running, status codes, service class and action names, and the command strings
 * passed between host and SDK. The lateinit context and Unity activity must be assigned before
 * isCODM or isDemo runs, or Kotlin throws on access.
 */
package com.tencent.tga.cod.common

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * 通用的常量
 */
const val CODM_GAME_PACKAGE = "com.tencent.tmgp.cod"   //游戏包名
const val CODM_EXP_GAME_PACKAGE = "com.tencent.tmgp.codty"   //CODm EXP版本包名
const val CODM_DEMO_PACKAGE = "com.tencent.tmes.demo.codm" //Demo版本包名

//状态码
const val CODE_SUCCESS = 0

const val CODE_FAIL = 1

const val serviceCls = "com.tencent.tmes.livesdk.service.SDKProcessService"

const val serviceAction = "com.tencent.tmes.livesdk.Service"

//命令常量
const val CMD_UPDATE = "update"

const val CMD_START = "start"

const val CMD_QUIT = "quit"

const val CMD_AVAILABLE = "available"

const val CMD_INIT = "init"

const val CMD_INIT_PLAY_INFO = "initPlayInfo"

const val CMD_CALL_HOST_FUNCTIONS = "callHostFunctions"

const val CMD_CALL_HOST_ENGINE = "callHostEngine"

const val CMD_MIDAS_PAY_CALLBACK = "midasPayCallBack"

const val CMD_GET_TGA_TV_INFO = "getTVInfo"

const val CMD_EXIT_SERVICE = "exitService"


//调试的TAG
const val TAG_TV = "TVSDK"

//全局的Context
lateinit var sApplicationContext: Context

//全局的UnityActivity
lateinit var sUnityActivity: WeakReference<Activity>

//全局的默认Key
private const val DefaultKeyCODM = "DEFAULT_KEY_PLACEHOLDER"

/**
 * Returns the default key constant encoded as UTF-8 bytes; if encoding throws, an empty array is
 * returned instead.
 */
fun getDefaultKey(): ByteArray {
    try {
        return DefaultKeyCODM.toByteArray()
    } catch (e: Exception) {
    }
    return ByteArray(0)
}

fun isCODM() = sApplicationContext.packageName?.let {
    it == CODM_GAME_PACKAGE || it == CODM_DEMO_PACKAGE || it == CODM_EXP_GAME_PACKAGE
} ?: false

fun isDemo() = sApplicationContext.packageName == CODM_DEMO_PACKAGE
