/*
 * Wraps the wallet and first-charge HTTP requests and pushes their results into the observable
 * values held by GiftManager's singleton. Each method builds a request from HttpRepos, adds JSON
 * parameters and posts it, and the response handler writes balances or charge state into
 * GiftManager. The Midas token, platform string and cookie data are read fresh on every call, with
 * missing Midas fields sent as empty strings. getBalance also triggers getGameBalance, and a
 * successful exchangeCurrency refreshes the charge status, so these calls chain into one another.
 */
package com.tencent.tmes.gift.proxy

import com.tencent.tga.liveplugin.live.common.util.HttpAuthUtil
import com.tencent.tga.liveplugin.live.common.util.MidasUtil
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy
import com.tencent.tmes.gift.service.GiftManager

object WalletProxy {
    private val TAG = "devuser|WalletProxy"

    @JvmStatic
    fun getBalance(callback: ((Int, String) -> Unit)? = null) {
        // The callback receives the server code and message whatever the HTTP status. The balances
        // are written only on HTTP 200, and optLong stores 0 for a missing field.
        HttpRepos
            .getBalance()
            .addJsonParam("midas_token", MidasUtil.getMidasInfo()?.midasToken ?: "")
            .complete { status, code, message, result ->
                if (status == 200) {
                    val chargeBalance = result.optLong("charge_balance")//人民币
                    val freeCoin = result.optLong("free_coin")//虚拟币

                    GiftManager.getInstance().coinRMB.setData(chargeBalance)
                    GiftManager.getInstance().coinFree.setData(freeCoin)
                }
                if (callback != null) {
                    callback(code, message)
                }
            }
            .post()
        // This sits outside the completion handler, so the game balance is requested on every
        // call, whether or not the wallet balance succeeds.
        getGameBalance()
    }

    @JvmStatic
    fun getUserChargeStatus(callback: ((Int, String) -> Unit)? = null) {
        HttpRepos
            .getUserChargeStatus()
            .complete { status, code, message, result ->
                if (status == 200) {
                    val chargeStatusArray = result.optJSONArray("charge_status")
                    if (chargeStatusArray != null && chargeStatusArray.length() > 0) {
                        // Only the first entry is read. An empty or missing array marks first
                        // charge as to-do and leaves rechargeLevel at its previous value.
                        val jo = chargeStatusArray.getJSONObject(0)
                        val level = jo.optInt("level")
                        // This shadows the HTTP status of the lambda, so below this line `status`
                        // is the charge state from the JSON.
                        val status = jo.optInt("status")
                        GiftManager.getInstance().rechargeLevel.setData(level)
                        GiftManager.getInstance().firstChargeStatus.setData(status)
                    } else {
                        GiftManager.getInstance().firstChargeStatus.setData(GiftManager.FIRST_CHARGE_STATE_TODO)
                    }

                    // On HTTP 200 the callback always gets (0, ""), even when the server's own
                    // code is non-zero.
                    callback?.let { it(0, "") }
                } else {
                    callback?.let { it(code, message) }
                }
            }
            .post()
    }

    @JvmStatic
    fun recvUserChargeReward(firstChargeActivityId: String?, callback: AbsTMESHttpProxy.Callback?) {
        HttpRepos
            .recvUserChargeReward()
            .addJsonParam("level", 1)
            .addJsonParam("activity_id", firstChargeActivityId)
            .complete { status, code, _, _ ->
                if (status == 200) {
                    if (code == 0) {
                        callback?.onSuc(code)
                    } else {
                        callback?.onFail("领取失败", code)
                    }
                } else {
                    callback?.onFail("服务器繁忙", code)
                }

            }
            .post()
    }

    @JvmStatic
    fun getGameBalance() {
        // getMidasInfo may return null, so `this` is nullable and each field falls back to an
        // empty string.
        MidasUtil.getMidasInfo().apply {
            HttpRepos.getGameBalance()
                .addJsonParam("midas_token", this?.midasToken?:"")
                .addJsonParam("cookie_data", HttpAuthUtil.getCookieData())
                .addJsonParam("pf", this?.pf?:"")
                .success{
                    GiftManager.getInstance().gameBalanceCP.setData(it.optLong("cp_num"))
                }
                .post()
        }
    }

    @JvmStatic
    fun exchangeCurrency(chargeCnt: Int, entryType: String,
                         isCheerPeriod: Boolean,
                         callback: ((Int, String) -> Unit)? = null) {
        MidasUtil.getMidasInfo().apply {
            HttpRepos.exchangeCurrency()
                .addJsonParam("midas_token", this?.midasToken?:"")
                .addJsonParam("cookie_data", HttpAuthUtil.getCookieData())
                .addJsonParam("pf", this?.pf?:"")
                .addJsonParam("charge_cnt", chargeCnt)
                .addJsonParam("entry_type", entryType)
                .addJsonParam("cheer_period", if(isCheerPeriod) 1 else 0)
                .complete { _, code, message, result ->
                    if (code == 0) {
                        GiftManager.getInstance().coinRMB.setData(result.optLong("charge_balance"))
                        getUserChargeStatus()
                    }
                    callback?.invoke(code, message)
                }
                .post()
        }
    }

}
