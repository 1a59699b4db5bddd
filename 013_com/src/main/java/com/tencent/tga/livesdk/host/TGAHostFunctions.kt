/*
 * Routes calls between the SDK and its host in both directions. Outgoing calls are packed by
 * toJson into a {type, info, bytes} JSON object, with bytes as Base64, and handed to the host
 * bridge. Incoming onMessage unpacks the same shape and dispatches by type to the IHostMethod
 * registered in the singleton instance's executorMap. Registration happens once in the init block,
 * so a type with no entry there is answered with an empty string.
 */
package com.tencent.tga.livesdk.host

import android.text.TextUtils
import android.util.Base64
import com.tencent.tga.cod.common.mLiveSDK2Host
import com.tencent.tga.livesdk.host.impl.CallInitResult
import com.tencent.tga.livesdk.host.impl.CallMidasPay
import com.tencent.tga.livesdk.host.impl.CallMsdkShare
import com.tencent.tga.livesdk.host.impl.CallUnity
import com.tencent.tga.livesdk.host.impl.CallWGGetEncodeUrl
import com.tencent.tga.livesdk.host.impl.CallWGOpenUrl
import com.tencent.tga.livesdk.host.impl.GetFont
import com.tencent.tga.livesdk.host.impl.GetFontBold
import com.tencent.tga.livesdk.host.impl.MidasInfoGetter
import com.tencent.tme.log.TMELog
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class TGAHostFunctions {
    /**
     * Keyed by the integer type constants in the companion; read only through instance in execute.
     */
    private val executorMap: MutableMap<Int, IHostMethod> = HashMap()

    init {
        executorMap[TGAHostFunctions.MIDAS_INFO] = MidasInfoGetter()
        executorMap[TGAHostFunctions.CallWGGetEncodeUrl] = CallWGGetEncodeUrl()
        executorMap[TGAHostFunctions.CallWGOpenUrl] = CallWGOpenUrl()
        executorMap[TGAHostFunctions.CallMsdkShare] = CallMsdkShare()
        executorMap[TGAHostFunctions.GET_FONT] = GetFont()
        executorMap[TGAHostFunctions.GET_FONT_BOLD] = GetFontBold()

        executorMap[TGAHostFunctions.CALL_UNITY] = CallUnity()
        // 通知初始化结果
        executorMap[TGAHostFunctions.CALL_INIT_RESULT] = CallInitResult()

        // 支付接口
        executorMap[TGAHostFunctions.CallMidasPay] = CallMidasPay()
    }

    companion object {
        private const val TAG = "TGAHostManager"
        /**
         * Incoming dispatch always uses this one instance's map, filled in its init block.
         */
        val instance = TGAHostFunctions()

        //获取MSDK授权信息
        const val MIDAS_INFO = 1

        //微信H5微信授权转通信授权
        const val CallWGGetEncodeUrl = 2

        //openWebView(微信H5支持唤起微信授权支付)
        const val CallWGOpenUrl = 3

        //MSDK分享
        const val CallMsdkShare = 4

        //支付接口
        const val CallMidasPay = 5

        //获取字体
        const val GET_FONT = 6

        //获取字体
        const val GET_FONT_BOLD = 7

        /**
         * [CALL_UNITY]: unity 回调 Observer 处理
         */
        const val CALL_UNITY = 8

        /**
         * [CALL_PLAYER] : 播放器相关事件回调
         */
        const val CALL_PLAYER = 9

        /**
         * [CALL_INIT_RESULT] : 初始化结果通知
         */
        const val CALL_INIT_RESULT = 10

        /**
         * [CALL_ACTION_CALLBACK] : 动作回调
         */
        const val CALL_ACTION_CALLBACK = 11

        /**
         * 从游戏侧获取通用信息
         */
        fun callGameCommonFun(type: Int, map: Map<String, Any>?): String? {
            // When map is null, info stays empty and the call still goes to the host with an empty
            // info string.
            var info = ""
            try {
                val jsonObject = JSONObject()
                if (map != null) {
                    for ((key, value) in map) {
                        // Each value is stored as its toString text, so numbers and booleans reach
                        // the host as strings; for example 3 becomes "3".
                        jsonObject.put(key, value.toString())
                    }
                    info = jsonObject.toString()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return callGameCommonFun(type, info)
        }

        /**
         * 从游戏侧获取通用信息
         */
        @JvmOverloads
         fun callGameCommonFun(type: Int, info: String?, bytes: ByteArray? = null): String? {
             return try {
                 val params = toJson(type, info, bytes)
                 val result = sendMessageToHost(params)
                 // Only non-empty replies are logged; an empty or null reply is returned as is.
                 if (!TextUtils.isEmpty(result)) {
                     TMELog.e(TAG, "callGameCommonFun : $result")
                 }
                 // Null when no host bridge is set, because sendMessageToHost goes through a safe
                 // call.
                 result
             } catch (e: Exception) {
                 // Any failure while packing or sending yields an empty string rather than null.
                 TMELog.e(TAG, "callGameCommonFun error : " + e.message)
                 ""
             }
        }

        fun onMessage(paramJson: String?): String? {
            if(paramJson == null) return null
            try {
                val paramsObj = JSONObject(paramJson)
                // A missing type reads as 0, which has no executor, so the reply is "".
                val type = paramsObj.optInt("type")
                val info = paramsObj.optString("info")
                val base64ByteArray = paramsObj.optString("bytes")
                // Decoded with Base64.DEFAULT, the same flag toJson uses to encode.
                val byteArray = base64ByteArray?.let { Base64.decode(it,Base64.DEFAULT) }
                val result = execute(type, info,byteArray)
                TMELog.d(TAG, "onMessage, type=$type info=$info bytes=$byteArray result=$result")
                return result
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 向宿主发送消息
         * @param jsonParams 发送的json消息
         * @return 宿主消息处理返回的字符串
         */
        private fun sendMessageToHost(jsonParams: String): String? {
            return mLiveSDK2Host?.sendMessageToHost("callHostFunctions", jsonParams)
        }

        private fun execute(type: Int, info: String?, bytes : ByteArray?): String? {
            var result: String? = null
            try {
                // Outcomes: a missing executor gives "", and so do types 9 and 11, which have no
                // entry. An executor returning null also gives "". An executor that throws leaves
                // result null, so null is returned. For example, CallInitResult given malformed
                // JSON throws JSONException, and this method then returns null.
                val executor= instance.executorMap[type]
                if (executor != null) {
                    result = executor.execute(info,bytes)
                    if (result != null) {
                        return result
                    }
                }
                result = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        private fun toJson(type: Int, info: String?, bytes : ByteArray?): String {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("type", type)
                jsonObject.put("info", info)
                // The "bytes" key is only added when bytes are present.
                if(bytes != null){
                    jsonObject.put("bytes", Base64.encodeToString(bytes, Base64.DEFAULT))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }

        /**
         * TV播放完成的回调
         */
        fun onTvEndCallback(jsonParam: JSONObject) {
            try {
                // A missing type reads as 0 and is forwarded as sdkType.
                val type = jsonParam.optInt("type")
                val jsonParams = JSONObject()
                jsonParams.put("event", "quitCallBack")
                jsonParams.putOpt("sdkType", type)
                jsonParams.put("result", "0")
                TMELog.d("CallUnity",
                    "onLivePopRelease info=$jsonParam unityParam=$jsonParams")

                // Sent outward to the host as a CALL_UNITY call, not dispatched through
                // executorMap.
                callGameCommonFun(CALL_UNITY, jsonParams.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
