/*
 * Picks the server environment at startup from a per-openid value cached in shared preferences:
 * initSwitch reads the openid from the start JSON, and initGMDialog maps the cached type onto
 * Configs.ENVIRONMENT and derives isUseTestIP from the result.
 */
package com.tencent.tga.livesdk

import android.content.Context
import android.util.Log
import com.tencent.tga.common.Configs
import org.json.JSONObject

object DebugConfigure {
    private const val TAG = "LiveSDK|DebugConfigure"

    var forceEnableDemoTV: Boolean = false
    fun initSwitch(context: Context, startParams: String) {
        try {
            // A malformed startParams string is caught below, so the environment stays untouched;
            // a missing openid reads as "" and the key becomes plain "envType_".
            val jsonObject = JSONObject(startParams)
            val openId: String = jsonObject.optString("openid")
            initGMDialog(context, openId)
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * 根据本地缓存的环境类型设置环境
     */
    private fun initGMDialog(context: Context, openId: String) {
        // An absent key counts as "normal" and gives 6; "test" gives 2; any other stored value
        // leaves ENVIRONMENT as it was.
        if (getValue(context, "envType_$openId", "normal") == "normal") {
            Configs.ENVIRONMENT = 6
        } else if (getValue(context, "envType_$openId", "normal") == "test") {
            Configs.ENVIRONMENT = 2
        }
        // With ENVIRONMENT 2 this is true, with 6 it is false.
        Configs.isUseTestIP = Configs.ENVIRONMENT <= 3
        Log.i(TAG, "env = " + Configs.ENVIRONMENT)
    }


    /**
     * 获取本地缓存
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    fun getValue(context: Context?, key: String?, defValue: String?): String? {
        if (context == null) return defValue
        return context.getSharedPreferences("tmes_gm_cfg", Context.MODE_MULTI_PROCESS).getString(key, defValue)
    }
}
