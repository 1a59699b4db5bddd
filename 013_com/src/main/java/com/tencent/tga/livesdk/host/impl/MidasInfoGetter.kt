/*
 * Host method that reads the current MSDK login result and returns its open id, token and pf as a
 * JSON string. With no login result, or a native link error, it returns an empty object.
 */
package com.tencent.tga.livesdk.host.impl

import com.syrotro.gcloud.msdk.api.login.MSDKLogin
import com.tencent.tga.cod.common.sApplicationContext
import com.tencent.tga.liveplugin.util.getProcessName
import com.tencent.tga.livesdk.host.IHostMethod
import com.tencent.tme.log.TMELog
import org.json.JSONException
import org.json.JSONObject

class MidasInfoGetter : IHostMethod{
    override fun execute(json: String?, bytes: ByteArray?): String? {
        // The !! throws if sApplicationContext is unset, before any lookup happens.
        TMELog.d("TVSDK", "MidasInfoGetter execute, ${getProcessName(sApplicationContext!!)}")
        // 构建返回数据
        val result = JSONObject()
        try {
            val loginRet = MSDKLogin.getLoginRet()
            if(loginRet != null){
                val openId = loginRet.openID
                val midasToken = loginRet.token
                val midasPf = loginRet.pf
                try {
                    // 填入数据
                    result.put("open_id", openId)
                    result.put("midas_token", midasToken)
                    result.put("pf", midasPf)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }catch (error:UnsatisfiedLinkError){
            TMELog.e("MidasInfoGetter", error.localizedMessage)
        }
        return result.toString()
    }
}
