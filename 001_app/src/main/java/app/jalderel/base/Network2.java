package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.json.model.JsonObject;

import b.r.c.h;
import b.r.c.r;

/**
 * Holds the last network status reported through the global notify. It starts as UNKNOWN until the
 * first update arrives.
 */
public final class Network2 {
    public final static Companion companion = new Companion(null);
    public static final b.c instanceLazy = LazyUtil.createLazy(b.e.SYNCHRONIZED, Network2Factory.INSTANCE);

    public NetworkType networkStatus = NetworkType.UNKNOWN;

    public Network2() {
    }

    public final void updateStatus(JsonObject data) {
        if (data == null) {
            h.a("data");
            throw null;
        }
        NetworkType networkType;
        // status values are shifted by one so that -1 maps to the first constant
        int networkStatus = data.getInt("networkStatus") + 1;
        NetworkType[] values = NetworkType.values();
        // Statuses below -1, or past the last constant, become UNKNOWN instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (networkStatus >= 0) {
            if (values != null) {
                if (networkStatus <= values.length - 1) {
                    networkType = values[networkStatus];
                } else {
                    networkType = NetworkType.UNKNOWN;
                }
            } else {
                h.a("receiver$0");
                throw null;
            }
        } else {
            networkType = NetworkType.UNKNOWN;
        }
        this.networkStatus = networkType;

        String content = "update status:" + data;
        NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, content);
    }

    public Network2(b.r.c.e marker) {
    }

    public static final class Companion {

        public static final b.u.h[] properties;

        static {
            b.r.c.n n = new b.r.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            r.a.a(n);
            properties = new b.u.h[]{n};
        }

        public Companion() {
        }

        public final Network2 getInstance() {
            b.c lazy = instanceLazy;
            b.u.h h = properties[0];
            return (Network2) lazy.a();
        }

        public Companion(b.r.c.e marker) {
        }
    }
}
