/*
 * Extension logging helpers tag each message with the caller's simple class name or a given tag,
 * then forward it to TMELog in pieces of at most 1024 characters. The level wrappers map to
 * numeric codes that the private log function dispatches on. Two other helpers print only under
 * the white-list or debug switch. initLogger configures TMELog's file output and debug mode from
 * GlobalConfig.
 */
package com.tencent.tga.liveplugin.base.utils

import android.content.Context
import android.util.Log

import com.tencent.tga.liveplugin.base.util.StorageUtil
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tme.biz.network.Configs
import com.tencent.tme.log.TMELog

/**
 * log 扩展函数，长日志按 1024 字符分段输出
 */
fun Any.logV(msg: String?) = logV(javaClass.simpleName, msg)
fun Any.logI(msg: String?) = logI(javaClass.simpleName, msg)
fun Any.logD(msg: String?) = logD(javaClass.simpleName, msg)
fun Any.logW(msg: String?) = logW(javaClass.simpleName, msg)
fun Any.logE(msg: String?) = logE(javaClass.simpleName, msg)

/**
 * Code 0 shares the info branch with code 1 in log, so logV and logI write at the same TMELog
 * level.
 */
fun Any.logV(tag: String, msg: String?) {
    log(0, tag, msg.orEmpty())
}

fun Any.logI(tag: String, msg: String?) {
    log(1, tag, msg.orEmpty())
}

fun Any.logD(tag: String, msg: String?) {
    log(2, tag, msg.orEmpty())
}

fun Any.logW(tag: String, msg: String?) {
    log(3, tag, msg.orEmpty())
}

fun Any.logE(tag: String, msg: String?) {
    log(4, tag, msg.orEmpty())
}

private fun log(type: Int, tag: String, msg: String) {
    // Worked example: a 2500-character message logs [0,1024), [1024,2048) and [2048,2500). An
    // empty message still logs one empty line, because the range 0..0 holds i = 0.
    for (i in 0..msg.length step 1024) {
        when (type) {
            0, 1 -> TMELog.i(tag,if (msg.length > i + 1024) msg.substring(i, i + 1024) else msg.substring(i))
            2 -> TMELog.d(tag,if (msg.length > i + 1024) msg.substring(i, i + 1024) else msg.substring(i))
            3 -> TMELog.w(tag,if (msg.length > i + 1024) msg.substring(i, i + 1024) else msg.substring(i))
            4 -> TMELog.e(tag,if (msg.length > i + 1024) msg.substring(i, i + 1024) else msg.substring(i))
        }
    }
}
fun printWhiteLog(tag:String,info: String){
    if (Configs.isWhite) {
        TMELog.d(tag, info)
    }
}
fun printDebugLog(tag:String,info: String){
    if (Configs.isDebug) {
        TMELog.d(tag, info)
    }
}
/**
 * A null context skips all setup. The file appender and the thread-write switch are set only when
 * the plugin log path is non-blank. Debug output follows "log_switch" (default false) either way.
 */
fun initLogger(context: Context?) {
    if (context != null) {
        val pluginLogPath = StorageUtil.getPluginLogPath(context)
        if(pluginLogPath.isNotBlank()){
            TMELog.enableFileAppender(GlobalConfig.getBoolean(
                "log_switch",
                false
            ), pluginLogPath)
            TMELog.setThreadWriteOff(
                GlobalConfig.getBoolean(
                    "thread_write_log_off",
                    false))
        }
        TMELog.enableDebug(
            GlobalConfig.getBoolean(
                "log_switch",
                false))
        Log.d("TVSDK", "initLogger isEnable: ${GlobalConfig.getBoolean("log_switch",false)}" + "  logPath:" + pluginLogPath)
    }

}
