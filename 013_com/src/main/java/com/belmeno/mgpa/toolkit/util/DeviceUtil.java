package com.belmeno.mgpa.toolkit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.belmeno.mgpa.platform.device.ModelCache;

public class DeviceUtil {
    public static String getProductModel() {
        // The model comes from ModelCache rather than straight from Build.
        return ModelCache.getModel();
    }

    public static String getProductManufacture() {
        return Build.MANUFACTURER;
    }

    public static String getProductBrand() {
        return Build.BRAND;
    }

    public static boolean isWifiConnect() {
        ConnectivityManager cm = (ConnectivityManager) AppUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // Only a connected Wi-Fi network counts. Mobile data, a network still connecting, or a
        // missing service all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
