/*
 * Classifies the device's active connection as "WIFI", "4G", "3G", "2G", "NO NETWORK" or "UNKNOWN
 * NETWORK", reading ConnectivityManager first and, only for mobile links, the subtype and roaming
 * state from TelephonyManager.
 */
package com.tencent.slugsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class SlugNetWork {
    private static final String TAG = "SlugNetWork";

    /**
     * 获取当前的网络类型
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        // This value is kept when the active type is neither Wi-Fi nor mobile, or when anything
        // throws, such as a null context or a SecurityException when ACCESS_NETWORK_STATE is
        // missing.
        String netType = "UNKNOWN NETWORK";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                netType = "NO NETWORK";
            } else {
                int nType = info.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    int nSubType = info.getSubtype();
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    //3g   联通的3g为UMTS或HSDPA 电信的3g为EVDO
                    if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                        netType = "4G";
                    } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                            || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                            || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                        netType = "3G";
                    } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                            || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                            || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming())) {
                        netType = "2G";
                    } else {
                        // 其余移动网络类型也归为2G
                        netType = "2G";
                    }
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return netType;
    }
}
