/*
 * Asks the host to start a payment by passing a JSON object holding pay_num to host game function
 * 5.
 */
package com.tencent.tmes.gift.proxy;

import com.tencent.tga.livesdk.host.TGAHostFunctions;

import org.json.JSONObject;

public class MidasPayUtil {

    public static void launchPayNew(int pay_num) {
        try {
            JSONObject params = new JSONObject();
            params.put("pay_num", pay_num);
            TGAHostFunctions.Companion.callGameCommonFun(5, params.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
