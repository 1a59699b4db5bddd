/*
 * Keeps the latest network state reported by the native side in a lazily created singleton.
 * GlobalNotifyListener passes the "networkStatusChanged" data map to updateStatus, which maps the
 * integer code to a NetworkStatus and logs the payload.
 */
package app.list;

import app.jalderel.bridge.DataReporter;
import com.vendor.app.common.bridge.LogLevel;
import com.vendor.ui.core.base.Lazies;
import app.json.value.ParamMap;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NetworkMonitor {
    public static final Companion Companion = new Companion(null);
    public static final Lazy lazyInstance$delegate = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new NetworkMonitor(null));
    /**
     * UNKNOWN both before the first update and after any out-of-range code.
     */
    public NetworkStatus networkType = NetworkStatus.UNKNOWN;

    public NetworkMonitor() {
    }

    public NetworkMonitor(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public final NetworkMonitor getInstance() {
            Lazy lazy = NetworkMonitor.lazyInstance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (NetworkMonitor) lazy.getValue();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void updateStatus(ParamMap paramMap) {
        if (paramMap == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
        // Native status codes start at -1, so they are shifted by one to index the enum.
        int index = paramMap.getInt("networkStatus") + 1;
        // The enum's declaration order decides the mapping, since the constructor value is never
        // read; reordering the constants changes which code selects which state.
        NetworkStatus[] statuses = NetworkStatus.values();
        NetworkStatus status;
        // Worked cases: code 1 gives index 2 and selects WIFI, and code -1 gives index 0 and
        // selects UNKNOWN. Code 5 gives 6, past the last index 3, and code -3 gives -2, so both
        // fall back to UNKNOWN.
        if (index >= 0) {
            if (index <= statuses.length - 1) {
                status = statuses[index];
            } else {
                status = NetworkStatus.UNKNOWN;
            }
        } else {
            status = NetworkStatus.UNKNOWN;
        }
        this.networkType = status;
        DataReporter.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, "update status:" + paramMap);
    }
}
