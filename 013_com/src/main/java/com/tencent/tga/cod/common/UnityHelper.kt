/*
 * Forwards a string to a Unity script by calling UnitySendMessage with the stored object and
 * method names, which must be set first.
 */
package com.tencent.tga.cod.common

import com.tencent.tme.log.TMELog
import com.unity3d.player.UnityPlayer

class UnityHelper {

    companion object {

        lateinit var gameObjName: String

        lateinit var gameMethod: String

        fun callUnity(param: String?) {
            // Any Throwable, such as absent Unity classes or unset names, is logged and swallowed.
            try {
                TMELog.d(TAG_TV, "callUnity $gameObjName.$gameMethod $param")
                if (gameObjName != null && gameMethod != null) {
                    UnityPlayer.UnitySendMessage(gameObjName, gameMethod, param)
                }
            } catch (e: Throwable) {
                TMELog.d(TAG_TV, "UnityPlayer not found, callUnity failed.")
            }
        }
    }
}
