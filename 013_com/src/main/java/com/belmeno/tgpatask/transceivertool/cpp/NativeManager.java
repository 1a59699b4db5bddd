/*
 * Wraps native network probes behind Java methods: single ping, multi-socket ping, loss ping,
 * tracert and a continuous ping. The static initializer loads the "transceiver" library and, if
 * that fails, "gcloudcore", recording success in one flag that every probe method checks first.
 * Each probe picks IPv4 or IPv6 by whether the target contains a dot, then calls the matching
 * private native method. When the library is missing or the native call throws, the string probes
 * return an empty string and addPing returns false. The single instance comes from getInstance.
 */
package com.belmeno.tgpatask.transceivertool.cpp;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.mgpa.toolkit.util.LogUtil;

/**
 * NativeManager 是一个native方法管理的类，负责方法的接口声明和native方法的so库加载
 * 抽象并规范了so库加载方法和native方法接口的使用
 */
public class NativeManager {
    /**
     * Assigned only in the static initializer; true if either library loaded.
     */
    private static boolean transceiverLibAvailable;
    /**
     * Values passed as ipType to the native calls.
     */
    public static final int IPV4 = 0;
    public static final int IPV6 = 1;
    private static NativeManager instance;

    static {
        //加载 transceiver so库，失败时尝试加载 gcloudcore
        try {
            System.loadLibrary("transceiver");
            transceiverLibAvailable = true;
            LogUtil.i(ConfigConsts.LOG_TAG,"load transceiver so success");
        } catch (UnsatisfiedLinkError transceiverError) {
            LogUtil.d(ConfigConsts.LOG_TAG,"load transceiver so failed, try to load gcloudcore");
            try {
                System.loadLibrary("gcloudcore");
                transceiverLibAvailable = true;
                LogUtil.i(ConfigConsts.LOG_TAG,"load gcloudcore so success");
            } catch (UnsatisfiedLinkError gcloudcoreError) {
                LogUtil.e(ConfigConsts.LOG_TAG, String.format("load gcloudcore so failed:%s", gcloudcoreError.toString()));
                transceiverLibAvailable = false;
            }
        }
        // Runs at class initialization, before getInstance can be reached, so the first
        // getInstance call always creates the instance.
        instance = null;
    }

    /**
     * Created on the first call and reused for every later call.
     */
    public static NativeManager getInstance() {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    private NativeManager() {}

    /**
     * Same as the six-argument ping, with payload fixed at -1.
     */
    public String ping(String target, byte[] data, int count, int timeout, int interval) {
        return ping(target, data, count, timeout, interval, -1);
    }

    public String ping(String target, byte[] data, int count, int timeout, int interval, int payload) {
        // With no library loaded, a native call would throw UnsatisfiedLinkError, so the call is
        // skipped and an empty result returned.
        if (!transceiverLibAvailable) {
            LogUtil.i(ConfigConsts.LOG_TAG,"transceiverlib not available");
            return "";
        }

        String result = "";
        try {
            int ipType = target.contains(".") ? IPV4 : IPV6;
            result = runPing(ipType, target, data, count, timeout, interval, payload);
        } catch (Throwable t) {

        }
        // Stays "" when the native call throws, so a caller sees the same empty string for a
        // missing library and for a failure.
        return result;
    }

    private native String runPing(int ipType, String target, byte[] data, int count, int timeout, int interval, int payload);

    /**
     * Same library check, address-family choice and error handling as ping; lossPing and tracert
     * follow the same pattern.
     */
    public String multiSocketPing(String target, byte[] data, int count, int timeout, int interval) {
        if (!transceiverLibAvailable) {
            LogUtil.i(ConfigConsts.LOG_TAG,"transceiverlib not available");
            return "";
        }

        String result = "";
        try {
            int ipType = target.contains(".") ? IPV4 : IPV6;
            result = runMultiSocketPing(ipType, target, data, count, timeout, interval);
        } catch (Throwable t) {

        }
        return result;
    }

    private native String runMultiSocketPing(int ipType, String target, byte[] data, int count, int timeout, int interval);

    public String lossPing(String target, byte[] data, int count, int timeout, int interval) {
        if (!transceiverLibAvailable) {
            LogUtil.i(ConfigConsts.LOG_TAG,"transceiverlib not available");
            return "";
        }

        String result = "";
        try {
            int ipType = target.contains(".") ? IPV4 : IPV6;
            result = runLossPing(ipType, target, data, count, timeout, interval);
        } catch (Throwable t) {

        }
        return result;
    }

    private native String runLossPing(int ipType, String target, byte[] data, int count, int timeout, int interval);

    public String tracert(String target, byte[] data, int count, int timeout, int interval, int maxHop) {
        if (!transceiverLibAvailable) {
            LogUtil.i(ConfigConsts.LOG_TAG,"transceiverlib not available");
            return "";
        }

        String result = "";
        try {
            int ipType = target.contains(".") ? IPV4 : IPV6;
            result = runTracert(ipType, target, data, count, timeout, interval, maxHop);
        } catch (Throwable t) {

        }
        return result;
    }

    private native String runTracert(int ipType, String target, byte[] data, int count, int timeout, int interval, int maxHop);

    private native int createICMPSock(int ipType);

    private native boolean closeICMPSock(int sockFd);

    /**
     * Starts a continuous native ping that reports through callback until removePing is called.
     * removePing must be given the same target string, since the stop call receives only the
     * target.
     */
    public boolean addPing(String target, byte[] data, int count, int interval, NativeCallback callback) {
        if (!transceiverLibAvailable) {
            LogUtil.i(ConfigConsts.LOG_TAG,"transceiverlib not available");
            return false;
        }

        try {
            int ipType = target.contains(".") ? IPV4 : IPV6;
            // Catches Exception only, unlike the other wrappers that catch Throwable, so an Error
            // thrown by the native call reaches the caller. A null target gives
            // NullPointerException, which returns false.
            return runContinuePing(ipType, target, data, count, interval, callback);
        } catch (Exception e) {
            return false;
        }
    }

    // continue ping, native ping until removePing
    private native boolean runContinuePing(int ipType, String target, byte[] data, int count, int interval, NativeCallback callback);

    public void removePing(String target) {
        if (!transceiverLibAvailable) {
            LogUtil.i(ConfigConsts.LOG_TAG,"transceiverlib not available");
            return;
        }
        // Not inside a try block, so anything thrown by the native stop call reaches the caller.
        stopContinuePing(target);
    }

    private native void stopContinuePing(String target);
}
