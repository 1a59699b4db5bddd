// Stand-in for the payment SDK: the outcome of a payment.
package com.tencent.midas.api;

public class APMidasResponse {
    public static final int PAYRESULT_ERROR = -1;

    public int resultCode;
    public String resultMsg = "";
}
