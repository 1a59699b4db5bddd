package com.tencent.tga.liveplugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Network state as the live room reports it: 1 mobile, 2 Wi-Fi, 3 none or other.
 */
public class NetUtils {
    public static final int NET_MOBILE = 1;
    public static final int NET_WIFI = 2;
    public static final int NET_NONE = 3;

    /**
     * Null without a context or connectivity service; callers treat null as no network.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static int NetWorkStatus(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NET_MOBILE;
        }
        // Types other than mobile and Wi-Fi, Ethernet for one, also give NET_NONE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_NONE;
    }

    public static int getReportNetStatus(Context context) {
        return NetWorkStatus(context);
    }

    public static int getJalderelNetWorkStatus(Context context) {
        return NetWorkStatus(context);
    }

    /**
     * The page's network type of the active connection.
     */
    public static int getJalderelNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A disconnected network passes -1, so it maps to none rather than to its type.
        return getJalderelNetType(info == null || !info.isConnected() ? -1 : info.getType());
    }

    /**
     * Maps a connectivity type (-1 for none) onto the page's type: -1 none, 1 Wi-Fi, 2 mobile,
     * 0 any other.
     */
    public static int getJalderelNetType(int connectivityType) {
        // The page's order differs from NET_*: Wi-Fi is 1 here but NET_WIFI is 2.
        switch (connectivityType) {
            case -1:
                return -1;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 0;
        }
    }

    public static JSONObject netWorkStatusToJson(int jalderelNetType) {
        JSONObject json = new JSONObject();
        try {
            json.put("networkStatus", jalderelNetType);
        } catch (Exception ignored) {
        }
        return json;
    }

    public static boolean isValidURL(String url) {
        // Only http and https URLs pass; null or empty gives false.
        return !TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    /**
     * An IPv4 address held in an int, lowest byte first.
     */
    public static String intToIp(int ip) {
        // e.g. 0x0100A8C0 gives 192.168.0.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    public static String getLocalIPAddress() {
        try {
            // Gives the first non-loopback IPv4 address found. IPv6 addresses are skipped, and any
            // error or no match gives "".
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
