/*
 * Watches connectivity broadcasts and compares the current network type with the last one seen.
 * When they differ, it clears the DNS cache and then calls every registered listener. The first
 * broadcast only records the type and counts as no change. Adding listeners and notifying them
 * both lock the receiver instance, so the list is not changed while it is being walked.
 */
package com.tencent.gcloud.httpdns.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.gcloud.httpdns.DnsCache;
import com.tencent.gcloud.httpdns.NetworkTypeHelper;
import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    List<NetworkChangeListener> mNetworkChangeListenerList = new ArrayList<>();
    /**
     * -1 means no type has been recorded yet.
     */
    private volatile int mCurNetworkType = -1;

    private boolean isNetworkChanged(Context context) {
        boolean changed = false;
        // A null context cannot be queried, so it is treated as a change.
        if (context == null) {
            return true;
        }
        int networkType = NetworkTypeHelper.getNetworkType(context);
        if (this.mCurNetworkType == -1) {
            this.mCurNetworkType = networkType;
        } else if (this.mCurNetworkType != networkType) {
            this.mCurNetworkType = networkType;
            changed = true;
        }
        return changed;
    }

    public void addListener(NetworkChangeListener listener) {
        synchronized (this) {
            if (listener != null) {
                // Duplicates are found with equals and ignored, so each listener is called once
                // per change.
                if (!this.mNetworkChangeListenerList.contains(listener)) {
                    this.mNetworkChangeListenerList.add(listener);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isNetworkChanged(context)) {
            DnsLog.d("Network change.");
            // The cache is cleared before any listener runs.
            DnsCache.clearCache();
            synchronized (this) {
                for (NetworkChangeListener listener : this.mNetworkChangeListenerList) {
                    listener.onChange();
                }
            }
        }
    }
}
