// Stand-in for the payment SDK: no payment service is here, so every payment ends unpaid.
package com.tencent.midas.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.midas.api.request.APMidasGameRequest;

public class APMidasPayAPI {
    /**
     * Ignored here; the SDK switches between its test and release environments.
     */
    public static void setEnv(String env) {
    }

    public static void setLogEnable(boolean enable) {
    }

    /** Answers the request unpaid, on the main thread, as the SDK answers after its screen. */
    public static void launchPay(Activity activity, APMidasGameRequest request, IAPMidasPayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            APMidasResponse response = new APMidasResponse();
            response.resultCode = APMidasResponse.PAYRESULT_ERROR;
            response.resultMsg = "unpaid: no payment service";
            callBack.MidasPayCallBack(response);
        });
    }

    /** Web page payments: 0 means the SDK took the page's alert; it takes none. */
    public static int h5PayHookX5(Activity activity, Object webView, String url, String message, Object jsResult) {
        return -1;
    }

    public static void h5PayInitX5(Activity activity, Object webView) {
    }
}
