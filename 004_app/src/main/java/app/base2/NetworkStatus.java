/*
 * Keeps the current network type in a lazily created singleton that GlobalNotifyHandler updates
 * from networkStatusChanged messages. updateStatus turns the native integer networkStatus into a
 * NetworkType by position, falling back to UNKNOWN when the shifted index lies outside the enum,
 * and logs the raw data. Readers see whatever the last update set, starting from UNKNOWN.
 */
package app.base2;

import app.esports.api.DataReporter;
import app.esports.api.NativeBridge;
import app.json.JsonObject;
import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NetworkStatus {
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceLazy = AppUtilsKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkStatusFactory.INSTANCE);
    /**
     * Stays UNKNOWN until the first networkStatus event arrives.
     */
    public NetworkType status = NetworkType.UNKNOWN;

    public NetworkStatus() {
    }

    public NetworkStatus(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public final void updateStatus(JsonObject data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        NetworkType networkType;
        // native status codes start at -1, which maps to the first enum entry
        int index = data.getInt("networkStatus") + 1;
        NetworkType[] values = NetworkType.values();
        // With n enum entries, native values -1 through n-2 map to entries 0 through n-1; for
        // example -1 gives values[0], while -2 gives index -1 and n-1 gives index n, and both of
        // those fall back to UNKNOWN.
        if (index >= 0) {
            Intrinsics.checkParameterIsNotNull(values, "receiver$0");
            if (index <= values.length - 1) {
                networkType = values[index];
            } else {
                networkType = NetworkType.UNKNOWN;
            }
        } else {
            networkType = NetworkType.UNKNOWN;
        }
        this.status = networkType;
        NativeBridge.INSTANCE.log("TMESNetworkStatus", DataReporter.DEBUG, "update status:" + data);
    }

    public static final class Companion {
        public static final KProperty[] instanceProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(property);
            properties[0] = property;
            instanceProperties = properties;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Returns the instance from the synchronized lazy holder that NetworkStatusFactory fills,
         * so every caller updates and reads the same status.
         */
        public final NetworkStatus getInstance() {
            Lazy lazyHolder = NetworkStatus.instanceLazy;
            KProperty property = instanceProperties[0];
            return (NetworkStatus) lazyHolder.getValue();
        }
    }
}
