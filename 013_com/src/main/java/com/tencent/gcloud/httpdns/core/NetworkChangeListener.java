/*
 * Callback run by ConnectivityChangeReceiver each time the network type changes.
 */
package com.tencent.gcloud.httpdns.core;

public interface NetworkChangeListener {
    void onChange();
}
