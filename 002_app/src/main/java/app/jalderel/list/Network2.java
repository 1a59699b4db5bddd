/*
 * Keeps the latest network status in one lazily created instance, starting as UNKNOWN. The global
 * notify handler in BasePager2 passes networkStatus payloads to updateStatus. updateStatus maps
 * the number to a Network3 constant by position and logs the update.
 */
package app.jalderel.list;

import app.http.JalderelBridge;
import app.http.LogLevel;
import app.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 网络状态持有者，全局单例
 */
public final class Network2 {

    public static final NetworkCompanion companion = new NetworkCompanion(null);

    public static final Lazy lazyInstance = app.core.util2.CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED,
                                                                                    () -> new Network2(null));

    public Network3 status;

    public Network2() {
        status = Network3.UNKNOWN;
    }

    /**
     * 根据全局通知更新网络状态，下标超出范围时为UNKNOWN
     */
    public final void updateStatus(JsonObject data) {
        Network3 newStatus;
        // The raw value is shifted by one to give a position in Network3: -1 maps to UNKNOWN, 0 to
        // UNAVAILABLE, 1 to WIFI and 2 to WWAN. This mapping depends on the order of the
        // constants.
        int index = data.getInt("networkStatus") + 1;
        Network3[] values = Network3.values();

        // Out-of-range values fall back to UNKNOWN. For example, 3 gives position 4, past the last
        // index 3.
        if (index >= 0 && index <= values.length - 1) {
            newStatus = values[index];
        } else {
            newStatus = Network3.UNKNOWN;
        }

        this.status = newStatus;

        String message = "update status:" + data;
        JalderelBridge.INSTANCE.log("AppNetworkStatus", LogLevel.DEBUG, message);
    }

    public Network2(DefaultConstructorMarker marker) {
        this();
    }


    public static final class NetworkCompanion {
        public static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(NetworkCompanion.class), "instance",
                "getInstance()Lcom/example/app/jalderel/base/Network;"))
        };

        public NetworkCompanion() {
        }

        /**
         * 懒初始化的全局单例
         */
        public final Network2 getInstance() {
            Lazy lazy = lazyInstance;
            KProperty property = delegates[0];
            return (Network2) lazy.getValue();
        }

        public NetworkCompanion(DefaultConstructorMarker marker) {
        }
    }
}
