/*
 * Builds a JSON reply for an event and delivers it either through host function 8 or straight to
 * the game engine.
 */
package com.tencent.tmes.live

import com.tencent.tga.cod.common.UnityHelper
import com.tencent.tga.livesdk.host.TGAHostFunctions
import org.json.JSONException
import org.json.JSONObject

object TVActionUtil {
    /**
     * event and result are written first, so entries in others with the same key overwrite them.
     * The output is indented by two spaces, and a JSONException yields an empty string.
     */
    private fun buildEventCallbackParam(event:String?,resultCode:Int,others:Map<String,Any>?):String{
        var jsonObject = JSONObject()
        var jsonStr:String
        try{
            jsonObject.put("event",event)
            jsonObject.put("result", resultCode)
            others?.entries?.forEach {
                jsonObject.put(it.key,it.value)
            }
            jsonStr = jsonObject.toString(2)
        }catch (e:JSONException){
            e.printStackTrace()
            jsonStr = ""
        }
        return jsonStr
    }

    /**
     * Cross-process delivery is the default; only a caller passing false reaches the engine
     * directly.
     */
    fun sendCallback(event:String?,resultCode:Int,others:Map<String,Any>? = null,isCrossProcess:Boolean = true){
        val eventCallbackParam = buildEventCallbackParam(event,resultCode,others)
        if(isCrossProcess){
            TGAHostFunctions.callGameCommonFun(8, eventCallbackParam)
        }else{
            UnityHelper.callUnity(eventCallbackParam)
        }
    }
}
