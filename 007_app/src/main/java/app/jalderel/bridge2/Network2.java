/*
 * Keeps the device network status as a NetworkType on one shared instance, built on the first
 * getInstance call through NetworkFactory. getStatus asks native data for networkStatus only while
 * the stored status is UNKNOWN. updateStatus, called by GlobalNotifyListener on
 * networkStatusChanged, overwrites the status from the payload. Both paths turn the integer code
 * into an enum value through setStatusCode. A native value that maps to UNKNOWN is therefore
 * queried again on every getStatus call.
 */
package app.jalderel.bridge2;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class Network2 {

    /**
     * Starting at UNKNOWN makes the first getStatus call query native data.
     */
    public NetworkType status = NetworkType.UNKNOWN;

    public Network2() {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(instanceProperty);
            properties = new KProperty[]{instanceProperty};
        }

        public Companion() {
        }

        public final Network2 getInstance() {
            return (Network2) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public Network2(DefaultConstructorMarker marker) {
    }

    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkFactory.INSTANCE);

    public final NetworkType getStatus() {
        if (status == NetworkType.UNKNOWN) {
            String data = NativeBridge2.INSTANCE.getNativeData("networkStatus");
            int code;
            if (data != null) {
                // A missing or non-numeric string falls back to UNKNOWN's code of -1. For example,
                // "" or "wifi" both give -1.
                Integer parsedInt = StringsKt.toIntOrNull(data);
                if (parsedInt != null) {
                    code = parsedInt;
                } else {
                    code = NetworkType.UNKNOWN.code;
                }
            } else {
                code = NetworkType.UNKNOWN.code;
            }

            String content = "getNativeData:" + code;
            if (content == null) {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }
            NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, content);
            setStatusCode(code);
        }

        return this.status;
    }

    public final void updateStatus(JSONObject data) {
        if (data != null) {
            // optInt reads the networkStatus field of the notification payload, and setStatusCode
            // then maps it to an enum value.
            setStatusCode(data.optInt("networkStatus"));
            String content = "update status:" + data;
            if (content == null) {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }
            NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, content);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    // Status codes start at -1, so the code is shifted by one to index the enum values
    public final void setStatusCode(int code) {
        NetworkType type;
        // For example, code 1 gives i = 2 and values[2] = WIFI, while code -1 gives i = 0 and
        // UNKNOWN. This only works while NetworkType's declaration order follows code + 1.
        int i = code + 1;
        NetworkType[] values = NetworkType.values();
        if (i < 0) {
            type = NetworkType.UNKNOWN;
        } else {
            if (values == null) {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }
            // Codes above the last enum are treated as unknown. For example, code 3 gives i = 4,
            // which is past index 3, so the status is UNKNOWN.
            if (i > values.length - 1) {
                type = NetworkType.UNKNOWN;
            } else {
                type = values[i];
            }
        }

        this.status = type;
    }
}
