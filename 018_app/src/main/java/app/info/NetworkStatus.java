package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;
import core.base.KuiklyUtils;
import core.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Holds the last network type reported by the host; it stays UNKNOWN until an update arrives.
 */
public final class NetworkStatus {
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceHolder = KuiklyUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE);
    public NetworkType currentType = NetworkType.UNKNOWN;

    public NetworkStatus() {
    }

    public final void updateStatus(JsonObject data) {
        // status values start at -1, so shift by one to get the enum index
        int networkStatus = data.getInt("networkStatus") + 1;
        NetworkType[] types = NetworkType.values();
        NetworkType type;
        // Indexes outside the enum range, such as status 5 giving index 6, fall back to UNKNOWN.
        if (networkStatus >= 0) {
            if (networkStatus <= types.length - 1) {
                type = types[networkStatus];
            } else {
                type = NetworkType.UNKNOWN;
            }
        } else {
            type = NetworkType.UNKNOWN;
        }

        this.currentType = type;
        String content = "update status:" + data;
        JalderelBridge.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, content);
    }

    public NetworkStatus(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(reference);
            properties = new KProperty[]{reference};
        }

        public Companion() {
        }

        /**
         * Always returns the same lazily created instance.
         */
        public final NetworkStatus getInstance() {
            Lazy holder = NetworkStatus.instanceHolder;
            KProperty property = properties[0];
            return (NetworkStatus) holder.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final class Factory extends Lambda implements Function0 {
        public static final Factory INSTANCE = new Factory();

        @Override
        public Object invoke() {
            return new NetworkStatus(null);
        }

        public Factory() {
            super(0);
        }
    }
}
