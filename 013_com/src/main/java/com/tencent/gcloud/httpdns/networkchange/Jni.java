/*
 * Registers the connectivity receiver with the application context. It then adds a listener that
 * clears the native cache on every network change.
 */
package com.tencent.gcloud.httpdns.networkchange;

import com.tencent.gcloud.httpdns.core.HttpDnsManager;
import com.tencent.gcloud.httpdns.core.NetworkChangeListener;

public class Jni {
    private static NetworkChangeListener sListener = null;

    public static void initDnsNetworkChangeC2j() {
        HttpDnsManager.initConnectivityChangeReceiver(ContextHelper.getApplicationContext());
        // Double-checked locking creates the listener once. Each later call passes the same
        // instance to addConnectivityChangeCallback.
        if (null == sListener) {
            synchronized(Jni.class) {
                if (null == sListener) {
                    // 网络变化时清除Native层缓存
                    sListener = new NetworkChangeListener() {
                        @Override
                        public void onChange() {
                            Jni.clearCache();
                        }
                    };
                }
            }
        }

        HttpDnsManager.addConnectivityChangeCallback(sListener);
    }

    public static native void clearCache();
}
