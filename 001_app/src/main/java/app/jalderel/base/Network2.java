/*
 * Keeps the latest network type reported by the host in one shared instance. The global notify
 * handler passes each "networkStatusChanged" payload to updateStatus, which turns the numeric
 * status into a NetworkType by its position in the enum. setStatus applies the same mapping to a
 * plain code but does not log.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;


public final class Network2 {
    public final static Companion companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkFactory.INSTANCE);

    /**
     * UNKNOWN until the first update; an out-of-range code sets it back to UNKNOWN.
     */
    public NetworkType networkStatus = NetworkType.UNKNOWN;

    public Network2() {
    }

    public final void updateStatus(JSONObject data) {
        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        }
        NetworkType networkType;
        // status values are shifted by one so that -1 maps to the first constant
        int networkStatus = data.optInt("networkStatus") + 1;
        NetworkType[] values = NetworkType.values();
        // Example: status 1 gives index 2 and values[2]. Status -2 gives index -1 and UNKNOWN, as
        // does any index past the last constant.
        if (networkStatus >= 0) {
            if (values != null) {
                if (networkStatus <= values.length - 1) {
                    networkType = values[networkStatus];
                } else {
                    networkType = NetworkType.UNKNOWN;
                }
            } else {
                Intrinsics.throwNpe("receiver$0");
                throw null;
            }
        } else {
            networkType = NetworkType.UNKNOWN;
        }
        this.networkStatus = networkType;

        // The whole payload is logged, not only the status.
        String content = "update status:" + data;
        NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, content);
    }

    /**
     * Maps a host code to the enum by position (codes start at -1); any other code is UNKNOWN.
     */
    public final void setStatus(int status) {
        // Example: code 2 gives index 3 and picks values[3] when the enum has at least four
        // constants; otherwise the result is UNKNOWN.
        int ordinal = status + 1;
        NetworkType[] values = NetworkType.values();
        this.networkStatus = ordinal >= 0 && ordinal <= values.length - 1 ? values[ordinal] : NetworkType.UNKNOWN;
    }

    public Network2(DefaultConstructorMarker marker) {
    }

    public static final class Companion {

        public static final KProperty[] properties;

        static {
            PropertyReference1Impl instanceRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(instanceRef);
            properties = new KProperty[]{instanceRef};
        }

        public Companion() {
        }

        public final Network2 getInstance() {
            return (Network2) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
