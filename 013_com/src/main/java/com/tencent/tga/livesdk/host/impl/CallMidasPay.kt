/*
 * Starts an in-game item payment through the Midas SDK and reports the outcome back to the live
 * SDK. execute checks for a current Unity activity and the request JSON. callMidasPay builds the
 * request from the MSDK login result and posts the launch. midasPayCallBack then maps the SDK
 * result code onto a type that callPluginMidasBack sends as a "midasPayCallBack" command. In demo
 * mode no payment is launched and a success result is sent instead.
 */
package com.tencent.tga.livesdk.host.impl

import android.app.Activity
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform
import com.tencent.midas.api.APMidasPayAPI
import com.tencent.midas.api.APMidasResponse
import com.tencent.midas.api.IAPMidasPayCallBack
import com.tencent.midas.api.request.APMidasGameRequest
import com.tencent.tga.cod.common.isDemo
import com.tencent.tga.cod.common.mHostToLiveSDK
import com.tencent.tga.cod.common.sUnityActivity
import com.tencent.tga.common.Configs
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.livesdk.host.IHostMethod
import com.tencent.tga.livesdk.util.post
import com.tencent.tme.log.TMELog
import org.json.JSONObject

/**
 * description :道具支付
 */
class CallMidasPay : IHostMethod {
    override fun execute(json: String?,bytes: ByteArray?): String? {
        // When either the activity or the JSON is missing, no payment is attempted and a
        // diagnostic text is returned instead of "0".
        if (json == null || sUnityActivity.get() == null) return "sUnityActivity or json is null, activity=" + sUnityActivity.get() + " json=" + json
        callMidasPay(sUnityActivity.get() as Activity, json)
        // "0" only means the request was handed off; the payment outcome arrives later through
        // callPluginMidasBack.
        return "0"
    }

    private fun callMidasPay(activity: Activity, info: String) {
        try {
            TMELog.d(TAG, "callMidasPay info:$info")
            val payInfoJsonObj = JSONObject(info)
            val payNum = payInfoJsonObj.optInt("pay_num")
            // Covers both an explicit 0 and a missing pay_num, since optInt defaults to 0; nothing
            // is sent back in that case.
            if (payNum == 0) {
                TMELog.d(TAG, "callMidasPay pay_num=0, return")
                return
            }
            val request = APMidasGameRequest()
            val lr = MSDKPlatform.Login.getLoginRet()

            request.offerId = "YOUR_OFFER_ID" //应用ID
            request.openId = lr.openID
            TMELog.e(TAG, "lr.open_id = " + lr.openID)
            // QQ logins use the kp_actoken session with "openid"; every other channel uses
            // wc_actoken with "hy_gameid". The login token is the openKey either way.
            if ("QQ" == lr.channel) {
                request.openKey = lr.token
                request.sessionType = "kp_actoken"
                request.sessionId = "openid"
            } else {
                request.openKey = lr.token
                request.sessionType = "wc_actoken"
                request.sessionId = "hy_gameid"
            }
            request.zoneId = "1"
            request.pf = lr.pf
            request.pfKey = lr.pfKey
            request.acctType = "common"

            // The amount is passed as text; for example, pay_num 30 gives saveValue "30".
            request.saveValue = payNum.toString() // 请填写具体的数量
            request.isCanChange = false

            //设置环境 ：为测试环境。如果去除测试环境，为正式环境
            if (Configs.ENVIRONMENT < 5) {
                APMidasPayAPI.setEnv("test")
            }

            if (Configs.isDebug) {
                //设置游戏侧的log是否开启
                APMidasPayAPI.setLogEnable(true)
            }


            TMELog.d(TAG, "callMidasPay launchPay,request:$request")
            // The launch runs through post, so execute has already returned "0" by the time it
            // happens.
            post{
                if (isDemo()) { //demo
                    ToastUtil.show(activity, "demo模拟支付成功")
                    // After the toast, a second post with a 2000 delay argument sends type 1 with
                    // result "0", the same values a real success produces.
                    post({
                        callPluginMidasBack(
                            1,
                            "DEMO模拟支付成功",
                            "0",
                            "")
                    }, 2000)
                } else {
                    APMidasPayAPI.launchPay(activity, request, midasPayCallBack)
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Result mapping: code 0 gives type 1, -1 gives type 2, 2 (cancel) gives type 3, and any other
     * code gives type 2. The raw code is passed as result; for example, -1 gives "-1".
     */
    private val midasPayCallBack: IAPMidasPayCallBack =
        object : IAPMidasPayCallBack {
            override fun MidasPayCallBack(arg0: APMidasResponse) {
                TMELog.d(TAG, "支付sdk回调应用")
                when (arg0.resultCode) {
                    0 -> {
                        TMELog.d(TAG, "支付成功")
                        callPluginMidasBack(
                            1,
                            "支付成功",
                            arg0.resultCode.toString(),
                            ""
                        )
                    }
                    -1 -> {
                        TMELog.d(TAG, "支付出错")
                        callPluginMidasBack(
                            2,
                            "支付出错",
                            arg0.resultCode.toString(),
                            ""
                        )
                    }
                    2 -> {
                        TMELog.d(TAG, "用户取消")
                        callPluginMidasBack(
                            3, "用户取消",
                            arg0.resultCode.toString(),
                            ""
                        )
                    }
                    else -> {
                        TMELog.d(TAG, "支付其他问题：" + arg0.resultCode)
                        callPluginMidasBack(
                            2,
                            "支付失败，其他问题",
                            arg0.resultCode.toString(),
                            ""
                        )
                    }
                }
            }

            // An expired login is only logged; no result is sent back in this case.
            override fun MidasPayNeedLogin() {
                TMELog.d(TAG, "登录票据过期，请重新登录")
            }
        }



    /**
     * Sends {type, tips, result, orderId} as JSON to the live SDK; nothing is sent when
     * mHostToLiveSDK is null. orderId is "" on every path that calls this method.
     */
    fun callPluginMidasBack(
        type: Int,
        tips: String?,
        result: String?,
        orderId: String?
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", type)
            jsonObject.put("tips", tips)
            jsonObject.put("result", result)
            jsonObject.put("orderId", orderId)
            mHostToLiveSDK?.sendCommandToLiveSDK(
                "midasPayCallBack",
                jsonObject.toString()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "MSDK_PAY"
        const val PROVIDER_NAME = "providerName_CallMidasPay"
        const val EVENT_NAME = "eventName_midasPayCallback"
    }
}
