/*
 * Runtime permission helpers. Checks and requests only act on API 23 and above; below that every
 * permission counts as granted and requests are skipped. Results must be passed into
 * onRequestPermissionsResult from outside, and it forwards them to each registered callback.
 */
package com.tencent.tga.liveplugin.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.tencent.tme.log.TMELog

object PermissionUtils {
    private const val TAG = "PermissionUtils"

    /**
     * A callback is held at most once, because addCallback checks contains first. It keeps
     * receiving results until removeCallback is called.
     */
    private val callbackList: MutableList<Callback> = ArrayList()

    @JvmStatic
    fun checkPermission(context: Context?, permission: String): Boolean {
        if (context == null) {
            return false
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    @JvmStatic
    fun requestPermission(activity: Context?, permissions: Array<String>, requestCode: Int) {
        // A request needs an Activity. Any other context, or null, returns without asking, so no
        // result will ever come back.
        if (activity !is Activity) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            // This loops over a copy, so a callback can add or remove callbacks while results are
            // being sent. A throw stops delivery to the callbacks after it.
            for (callback in ArrayList(callbackList)) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun addCallback(callback: Callback) {
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
            TMELog.d(TAG, "addCallback")
        }
    }

    @JvmStatic
    fun removeCallback(callback: Callback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
            TMELog.d(TAG, "removeCallback")
        }
    }

    interface Callback {
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    }
}
