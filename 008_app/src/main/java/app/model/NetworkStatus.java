/*
 * Holds the app-wide network state in one shared instance that Companion.getInstance returns from
 * lazyInstance. updateStatus maps the integer under "networkStatus" to a NetworkType by position
 * and stores it in status. status starts as UNKNOWN, and readers take the latest value straight
 * from the field. Each update is logged together with the full incoming data.
 */
package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/* 全局网络状态 */
public final class NetworkStatus {
    /**
     * Starts as UNKNOWN and is replaced on each updateStatus call.
     */
    public NetworkType status;

    public static final Companion companion = new Companion(null);

    public static final Lazy lazyInstance = s.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, NetworkStatusFactory.INSTANCE);

    public NetworkStatus() {
        this.status = NetworkType.UNKNOWN;
    }

    public NetworkStatus(DefaultConstructorMarker marker) {
        this();
    }

    public final void updateStatus(s.b.a.a.i.b.a.c data) {
        NetworkType[] values;
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
        /* 状态值加1即为枚举下标，越界时视为未知 */
        int index = data.d("networkStatus") + 1;
        // Examples: -1 maps to UNKNOWN, 0 to UNAVAILABLE, 1 to WIFI and 2 to WWAN, while 3 or
        // more, or -2 or less, map to UNKNOWN. This holds only while the enum declaration order
        // matches these codes.
        if (index < 0) {
            this.status = NetworkType.UNKNOWN;
        } else {
            values = NetworkType.values();
            this.status = index <= values.length - 1 ? values[index] : NetworkType.UNKNOWN;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("update status:");
        sb.append(data);
        String content = sb.toString();
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        // The raw data is logged, not the resulting status, and the log happens even when the
        // value maps to UNKNOWN.
        JalderelNativeBridge.instance.log("TMESNetworkStatus", LogLevel.DEBUG, content);
    }

    /* 伴生对象 */
    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the NetworkStatus held by lazyInstance, cast from the Lazy's value.
         */
        public final NetworkStatus getInstance() {
            Lazy lazy = NetworkStatus.lazyInstance;
            KProperty property = properties[0];
            return (NetworkStatus) lazy.a();
        }
    }
}
