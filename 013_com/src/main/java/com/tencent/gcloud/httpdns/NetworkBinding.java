/*
 * Describes a network a lookup can be bound to: its Network handle, availability, per-code timeout
 * and retry limits, and domain resolution.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;
import android.net.Network;

public interface NetworkBinding {

    String getName();

    Network getNetwork();

    int getNetworkCode(Context context);

    int getTimeout(int i);

    int getRetryLimit(int i);

    boolean isAvailable(Context context);

    boolean isEnabled(int i);

    String[] resolveDomain(String str);
}
