/*
 * Binds requests to Wi-Fi for stack 1, as chosen by NetStrategyFactory. Every check returns true,
 * so none of them blocks that path. requestAuxNetwork passes TYPE_WIFI to requestNetwork, and
 * getName reports "TYPE_ETH_WIFI".
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

class WifiEthStrategy extends AbstractNetworkBinding {

    @Override
    public boolean isEnabled(int netStack) {
        return true;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public boolean checkConnectivity(Context context) {
        return true;
    }

    @Override
    public boolean checkPhoneState(Context context) {
        return true;
    }

    @Override
    public boolean requestAuxNetwork(Context context, ConnectivityManager.NetworkCallback callBack) {
        return requestNetwork(ConnectivityManager.TYPE_WIFI, context, callBack);
    }

    @Override
    public boolean checkAuxNetwork(Context context, Network network) {
        return true;
    }

    @Override
    public boolean checkPermission(Context context) {
        return true;
    }

    @Override
    public String getName() {
        return "TYPE_ETH_WIFI";
    }
}
