/*
 * Finds the name of the current process by trying three sources in turn. The result is never null;
 * if both lookups fail, it falls back to pid= followed by the process id.
 */
package com.tencent.tga.liveplugin.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/*
 * 获取当前进程名
 */
fun getProcessName(context: Context): String {
    //1) API28 之后提供了直接获取当前进程名的接口
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Application.getProcessName()
    }

    // 2) 在 ActivityManager 的运行进程列表中按本进程pid查找进程名
    val pid = Process.myPid()
    // If the cast fails or the process list is missing, the code skips to the fallback.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    activityManager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName?.let {
        return it
    }

    // 3) 都获取不到则直接返回pid，作为进程名
    return "pid=$pid"
}
