/*
 * Reports whether the app process runs 64-bit code and whether the device looks like HarmonyOS,
 * using reflection where no public API is available. is64BitProcess chooses its method by SDK
 * level: Process.is64Bit from M, a reflective lookup of the "art" library path on Lollipop, and
 * false on older releases. isEnableArm64 also requires the CPU check from DeviceUtils. Each caught
 * reflection failure is logged and becomes false.
 */
package com.tencent.videocut.utils

import android.content.Context
import android.os.Build
import android.os.Process
import com.tencent.icreate_douyin.utils.Logger
import java.lang.reflect.InvocationTargetException
import java.util.Locale

object AppUtil {
    private const val TAG = "AppUtil"

    /**
     * Calls the hidden ClassLoader.findLibrary on the app's class loader for "art" and treats a
     * path containing "lib64" as a 64-bit runtime; a null path gives false.
     */
    private fun isART64(context: Context): Boolean {
        var libs: String? = null
        return try {
            val classLoader = context.classLoader
            val getLibDir = ClassLoader::class.java.getDeclaredMethod("findLibrary", String::class.java)
            getLibDir.isAccessible = true
            libs = getLibDir.invoke(classLoader, "art") as String?
            libs?.contains("lib64") ?: false
        }catch (e: NoSuchMethodException) {
            Logger.e(TAG, e.toString())
            false
        }catch (e: IllegalAccessException) {
            Logger.e(TAG, e.toString())
            false
        }catch (e: InvocationTargetException) {
            Logger.e(TAG, e.toString())
            false
        }catch (e: IllegalArgumentException) {
            Logger.e(TAG, e.toString())
            false
        }
    }

    /**
     * A null context gives false; otherwise the process and the CPU must both report 64-bit.
     */
    fun isEnableArm64(context: Context?): Boolean {
        return if (context == null) false else is64BitProcess(context) && DeviceUtils.isCpuHasArm64()
    }


    fun is64BitProcess(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> Process.is64Bit()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> isART64(context)
            else -> false
        }
    }

    /**
     * A missing class or method is logged and gives false, while IllegalAccessException and
     * InvocationTargetException from the reflective call are not caught here and reach the caller.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun isHarmonyOS(): Boolean {
        try {
            val c = Class.forName("com.huawei.system.BuildEx")
            val method = c.getDeclaredMethod("getOsBrand")
            method.isAccessible = true
            // Only trust the class when it was loaded by the boot class loader
            val classLoader = c.classLoader
            // Execution continues only when the loader exists and has no parent; any other loader
            // gives false.
            if (classLoader == null || classLoader.parent != null) {
                return false;
            }
            // Lowercasing with a fixed English locale keeps the "harmony" match independent of the
            // device locale; a null brand gives false.
            val ret = method.invoke(c)?.toString()?.lowercase(Locale.ENGLISH)
            return ret?.contains("harmony") ?: false
        }catch (e: ClassNotFoundException) {
            Logger.e(TAG, e.toString())
            return false
        }catch (e: NoSuchMethodException) {
            Logger.e(TAG, e.toString())
            return false
        }
    }
}
