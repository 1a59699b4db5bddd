/*
 * Single shared holder of the current network type. GlobalNotifyHandler feeds payloads into
 * updateStatus, which reads the integer "networkStatus" and hands it to setStatus to map it onto
 * NetworkType.
 */
package app.jalderel.base;

import app.json.model.JsonObject;
import app.core.util.CommonUtilsKt;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;

import b.r.c.s;

public final class Network2 {
    public static final Companion companion = new Companion(null);
    /**
     * Stays UNKNOWN until the first status update arrives.
     */
    public NetworkType networkStatus = NetworkType.UNKNOWN;
    public static final b.c instanceLazy = CommonUtilsKt.createLazy(b.e.SYNCHRONIZED, NetworkFactory.INSTANCE);

    public final void updateStatus(JsonObject data) {
        if (data==null) { b.r.c.h.a("data"); throw null; }
        setStatus(data.getInt("networkStatus"));
        // The log line includes the whole payload.
        NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, "update status:" + data);
    }

    public final void setStatus(int status) {
        // status codes start at -1, so shift by one to index the enum
        int ordinal = status + 1;
        NetworkType[] values = NetworkType.values();
        NetworkType type = NetworkType.UNKNOWN;
        if (values==null) { b.r.c.h.a("receiver$0"); throw null; }
        // The mapping relies on declaration order, not on the code field. For example, status 1
        // gives index 2, which is WIFI. Status 5 gives index 6, past the last index 3, and status
        // -2 gives index -1; both leave UNKNOWN.
        if (ordinal >= 0 && ordinal <= values.length - 1) {
            type = values[ordinal];
        }
        this.networkStatus = type;
    }

    public Network2() {
    }

    public Network2(b.r.c.e marker) {
        this();
    }

    public static final class Companion {
        public static final b.u.h[] delegatedProps;

        static {
            b.u.h[] properties = new b.u.h[1];
            b.r.c.n instanceProperty = new b.r.c.n(s.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            s.a.a(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProps = properties;
        }

        public Companion() {
        }

        public final Network2 getInstance() {
            b.c lazy = Network2.instanceLazy;
            b.u.h property = delegatedProps[0];
            return (Network2) lazy.a();
        }

        public Companion(b.r.c.e marker) {
            this();
        }
    }
}
